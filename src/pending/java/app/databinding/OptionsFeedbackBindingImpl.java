package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.databinding.f_2;
import androidx.lifecycle.c0_2;

import app.callback.ClickHandler;
import app.usecase.AddFeedbackUseCase;
import app.viewmodel.AccountViewModel;
import app.viewmodel.MarkAdsViewResultHandler;
import com.appsflyer.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding for the terms-and-feedback layout. Dirty bits: 1 means the agreed LiveData changed, 2
 * means a new view model was set, 4 means a full rebind. The starting value of -1 marks every bit
 * dirty.
 */
public final class OptionsFeedbackBindingImpl extends TermsCheckBinding implements ClickHandler.Callback {
    public static final SparseIntArray sparseIds;

    // обратная привязка: переносит состояние чекбокса в agreed модели
    public final f_2 checkChangeCallback = new f_2() {
        @Override
        public final void a() {
            TermsCheckBinding binding = OptionsFeedbackBindingImpl.this;
            boolean checked = binding.checkbox.isChecked();
            AccountViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                c0_2<Boolean> agreed = viewModel.agreed;
                if (agreed != null) {
                    agreed.l(checked);
                }
            }
        }
    };
    // битовая маска изменённых привязок
    public long dirtyFlags = -1L;
    /**
     * Click id 1 is routed to onClick and raises descriptionClickEvent.
     */
    public final ClickHandler optionClickListener;
    /**
     * Click id 2 is routed to onClick and submits the selected feedback.
     */
    public final ClickHandler closeClickListener;

    public OptionsFeedbackBindingImpl(d_2 bindingComponent, View rootView) {
        // The view array has 7 slots, indices 0 to 6. sparseIds places the views that have no
        // expressions at indices 4 to 6.
        this(bindingComponent, rootView, ViewDataBinding.y(bindingComponent, rootView, 7, null, sparseIds));
    }

    private OptionsFeedbackBindingImpl(d_2 bindingComponent, View rootView, Object[] array) {
        super(bindingComponent, rootView,
                (CheckBox)array[1],
                (TextView)array[2],
                (MaterialButton)array[3]
        );
        // These views are only held to fill their array slots. Nothing is bound to them.
        TextView infoView = (TextView)array[6];
        TextView subtitleView = (TextView)array[5];
        TextView titleView = (TextView)array[4];

        checkbox.setTag(null);
        descriptionText.setTag(null);
        actionButton.setTag(null);
        ((ConstraintLayout)array[0]).setTag(null);

        // установка тега view для связи View и привязки данных
        rootView.setTag(sk.simpleoffice.btrfly.app.R.id.dataBinding, this);

        // 1 и 2 - идентификаторы обратных вызовов в onClick
        optionClickListener = new ClickHandler(this, 1);
        closeClickListener = new ClickHandler(this, 2);

        // Marks a full rebind so the first pass sets the listeners and the checkbox state.
        w();
    }

    @Override
    public final void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 forces q() to re-read agreed from the new model and subscribe to it again.
            this.dirtyFlags |= 2L;
        }
        // уведомление об изменении свойства viewModel
        i(18);
        B();
    }

    /**
     * Dispatches on the id passed to ClickHandler in the constructor. Any id other than 1 or 2 is
     * ignored.
     */
    @Override
    public final void onClick(int i) {
        if (i != 1) {
            if (i == 2) {
                AccountViewModel m = viewModel;
                if (m != null) {
                    // обновить флаг отправки
                    m.submitting.i(true);

                    // список выбранных вариантов отзыва
                    List<String> feedbacks = new ArrayList<>();

                    // Checked options are appended in the fixed order 1 to 5, and this order
                    // becomes the order in the joined string.
                    if (wn.k_2.a(m.option1Checked.d(), true)) {
                        feedbacks.add("optionNotFound");
                    }
                    if (wn.k_2.a(m.option2Checked.d(), true)) {
                        feedbacks.add("optionAlreadyFound");
                    }
                    if (wn.k_2.a(m.option3Checked.d(), true)) {
                        feedbacks.add("optionDontLike");
                    }
                    if (wn.k_2.a(m.option4Checked.d(), true)) {
                        feedbacks.add("optionPause");
                    }
                    if (wn.k_2.a(m.option5Checked.d(), true)) {
                        feedbacks.add("optionBugs");
                    }
                    // непустой (после обрезки пробелов) текст отзыва добавляется последним
                    String feedbackText = m.feedbackText.d();
                    // Text that is blank after trimming is dropped. For example, options 1 and 5
                    // plus the text " slow " give "optionNotFound|optionBugs|slow".
                    if (feedbackText != null && !lq.i_2.D(lq.k_2.c0(lq.k_2.d0(feedbackText).toString()).toString())) {
                        feedbacks.add(lq.k_2.c0(lq.k_2.d0(feedbackText).toString()).toString());
                    }

                    // варианты объединяются в одну строку через "|"
                    String format = kn.s_2.d0(feedbacks, "|", null, null, null, 62);
                    AddFeedbackUseCase.AddFeedbackParams params = new AddFeedbackUseCase.AddFeedbackParams(format);

                    MarkAdsViewResultHandler resultHandler = new MarkAdsViewResultHandler(m);
                    // submitting is set to true before the request, so the result handler runs
                    // after that state is already visible.
                    m.reportUseCase.g(params, resultHandler);
                }
            }
        } else {
            AccountViewModel m = viewModel;
            if (m != null) {
                m.descriptionClickEvent.l(null);
            }
        }
    }

    static {
        SparseIntArray n = new SparseIntArray();
        sparseIds = n;
        n.put(R.id.title, 4);
        n.put(sk.simpleoffice.btrfly.app.R.id.subTitle, 5);
        n.put(R.id.info, 6);
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock, so changes made during binding
     * mark the object dirty for the next pass.
     */
    @Override
    public final void q() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AccountViewModel m = viewModel;

        // флаг, указывающий что есть согласие с условиями
        boolean agreedValue = false;

        if ((j & 7L) != 0L) {
            c0_2<Boolean> agreed;
            if (m != null) {
                agreed = m.agreed;
            } else {
                agreed = null;
            }
            // подписка на изменения LiveData
            E(0, agreed);
            // A null model or a null value counts as not agreed. In that case the box is unchecked
            // and the button is disabled.
            agreedValue = ViewDataBinding.C(agreed != null ? agreed.d() : null);
        }

        // обновляем состояние чекбокса и доступность кнопки
        if ((j & 7L) != 0L) {
            l2.b_2.a(checkbox, agreedValue);
            actionButton.setEnabled(agreedValue);
        }

        // слушатели назначаются только при полной перепривязке
        if ((j & 4L) != 0L) {
            // The listeners do not depend on model data, so they are attached only on a full
            // rebind (bit 4).
            l2.b_2.b(checkbox, checkChangeCallback);
            descriptionText.setOnClickListener(optionClickListener);
            actionButton.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final boolean u() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        B();
    }

    @Override
    public final boolean z(int fieldId, int localFieldId, Object callbackBind) {
        boolean changed = false;
        if (fieldId != 0) {
            return false;
        }
        c0_2 liveData = (c0_2) callbackBind;
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
