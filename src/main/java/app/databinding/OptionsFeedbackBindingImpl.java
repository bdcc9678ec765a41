/*
 * Binds the feedback-options screen: a checkbox two-way bound to the view model's agreed LiveData,
 * a terms text view and a next button whose clicks go to onClick. Checkbox state flows from model
 * to view in executeBindings, and from view to model through checkChangeCallback, which writes
 * agreed. That write comes back through onFieldChange as bit 1 and triggers another pass. Clicking
 * next joins the chosen options and text into one string and runs the report use case; clicking
 * the terms text fires descriptionClickEvent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;
import app.usecase.AddFeedbackUseCase;
import app.viewmodel.AccountViewModel;
import app.viewmodel.MarkAdsViewResultHandler;
import sk.simpleoffice.btrfly.app.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public final class OptionsFeedbackBindingImpl extends TermsCheckBinding implements ClickHandler.Callback {
    public static final SparseIntArray sparseIds;

    // обратная привязка: переносит состояние чекбокса в agreed модели
    public final InverseBindingListener checkChangeCallback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            TermsCheckBinding binding = OptionsFeedbackBindingImpl.this;
            // Reads the view's current state, so the model receives exactly what the user sees. A
            // null view model or a null agreed field drops the change.
            boolean checked = binding.checkBox.isChecked();
            AccountViewModel viewModel = binding.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> agreed = viewModel.agreed;
                if (agreed != null) {
                    // Writing agreed marks bit 1 through onFieldChange. The next pass calls
                    // setChecked with the same value, which leaves an already matching checkbox
                    // alone, so the loop stops there.
                    agreed.setValue(checked);
                }
            }
        }
    };
    // битовая маска изменённых привязок
    public long dirtyFlags = -1L;
    public final ClickHandler optionClickListener;
    public final ClickHandler closeClickListener;

    public OptionsFeedbackBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings fills 7 slots. Slots 4 to 6 are resolved by view id through sparseIds, and
        // slots 0 to 3 come from layout tags.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, sparseIds));
    }

    private OptionsFeedbackBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] array) {
        super(bindingComponent, rootView,
                (CheckBox)array[1],
                (TextView)array[2],
                (MaterialButton)array[3]
        );
        // The title, subtitle and info views are read from the array but no field keeps them.
        TextView infoView = (TextView)array[6];
        TextView subtitleView = (TextView)array[5];
        TextView titleView = (TextView)array[4];

        checkBox.setTag(null);
        termsText.setTag(null);
        next.setTag(null);
        ((ConstraintLayout)array[0]).setTag(null);

        // установка тега view для связи View и привязки данных
        rootView.setTag(sk.simpleoffice.btrfly.app.R.id.dataBinding, this);

        // 1 и 2 - идентификаторы обратных вызовов в onClick
        optionClickListener = new ClickHandler(this, 1);
        closeClickListener = new ClickHandler(this, 2);

        // Marks a full rebind so the first pass sets the listeners and the checkBox state.
        invalidateAll();
    }

    @Override

    public final boolean setVariable(int variableId, Object variable) {

        // 18 is the id of the view model variable

        if (18 == variableId) {

            setViewModel((AccountViewModel) variable);

            return true;

        }

        return false;

    }


    @Override
    public final void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass look up the new model's agreed LiveData and move the
            // subscription to it.
            this.dirtyFlags |= 2L;
        }
        // уведомление об изменении свойства viewModel
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void onClick(int i) {
        // Number 2 submits the feedback and number 1 fires the description event. Any other
        // number, or a null view model, is ignored.
        if (i != 1) {
            if (i == 2) {
                AccountViewModel m = viewModel;
                if (m != null) {
                    // обновить флаг отправки
                    m.getReadyState().postValue(true);

                    // список выбранных вариантов отзыва
                    List<String> feedbacks = new ArrayList<>();

                    // areEqual with true treats a null or false value as unchecked, so an option
                    // whose LiveData holds no value is skipped.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(m.option1Checked.getValue(), true)) {
                        feedbacks.add("optionNotFound");
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(m.option2Checked.getValue(), true)) {
                        feedbacks.add("optionAlreadyFound");
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(m.option3Checked.getValue(), true)) {
                        feedbacks.add("optionDontLike");
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(m.option4Checked.getValue(), true)) {
                        feedbacks.add("optionPause");
                    }
                    if (kotlin.jvm.internal.Intrinsics.areEqual(m.option5Checked.getValue(), true)) {
                        feedbacks.add("optionBugs");
                    }
                    // непустой (после обрезки пробелов) текст отзыва добавляется последним
                    String feedbackText = m.feedbackText.getValue();
                    // For example, a text of "  slow  " is added as "slow", while null, empty or
                    // space-only text adds nothing.
                    if (feedbackText != null && !kotlin.text.StringsKt.isBlank(feedbackText.trim())) {
                        feedbacks.add(feedbackText.trim());
                    }

                    // варианты объединяются в одну строку через "|"
                    String format = String.join("|", feedbacks);
                    // With options 1 and 3 checked and text "slow", the parameter is
                    // "optionNotFound|optionDontLike|slow". With nothing selected it is the empty
                    // string.
                    AddFeedbackUseCase.Params params = new AddFeedbackUseCase.Params(format);

                    // A new result handler, built with this view model, is created for every
                    // submit.
                    MarkAdsViewResultHandler resultHandler = new MarkAdsViewResultHandler(m);
                    m.reportUseCase.execute(params, resultHandler);
                }
            }
        } else {
            AccountViewModel m = viewModel;
            if (m != null) {
                m.descriptionClickEvent.setValue(null);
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

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AccountViewModel m = viewModel;

        // флаг, указывающий что есть согласие с условиями
        boolean agreedValue = false;

        if ((j & 7L) != 0L) {
            MutableLiveData<Boolean> agreed;
            if (m != null) {
                agreed = m.agreed;
            } else {
                agreed = null;
            }
            // подписка на изменения LiveData
            updateLiveDataRegistration(0, agreed);
            // safeUnbox turns a null agreed value, or a missing view model, into false, so the
            // checkbox shows unchecked and next is disabled.
            agreedValue = ViewDataBinding.safeUnbox(agreed != null ? agreed.getValue() : null);
        }

        // обновляем состояние чекбокса и доступность кнопки
        if ((j & 7L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(checkBox, agreedValue);
            next.setEnabled(agreedValue);
        }

        // слушатели назначаются только при полной перепривязке
        if ((j & 4L) != 0L) {
            // checkChangeCallback is passed as the attribute-changed listener, so every check
            // change calls onChange and writes back to agreed. No plain change listener is set.
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkChangeCallback);
            termsText.setOnClickListener(optionClickListener);
            next.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 4. This still covers the others because the state
            // update tests mask 7 and the listener setup tests bit 4.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int fieldId, Object callbackBind, int localFieldId) {
        boolean changed = false;
        // Only slot 0, the agreed LiveData, is registered, so other field ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) callbackBind;
        // 0 is the id the LiveData observer reports. Returning true makes the base class schedule
        // executeBindings.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
