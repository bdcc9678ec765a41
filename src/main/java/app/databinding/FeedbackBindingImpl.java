/*
 * Binds the feedback screen's title and action button to click handlers that act on the current
 * AccountViewModel. Each ClickHandler is built with this binding and a number, and onClick
 * switches on that number: 1 is the title and 2 is the button. executeBindings only attaches the
 * listeners, and only on a full rebind. onClick reads viewModel2 at click time, so a later
 * setViewModel takes effect without reattaching anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.base.LiveDataUtils;
import callback.ClickHandler;
import app.viewmodel.AccountViewModel;
import app.viewmodel.AdsFlagResultHandler;
import sk.simpleoffice.btrfly.app.R;
import com.google.android.material.button.MaterialButton;

/*
* класс реализует интерфейс click для обработки кликов на два контрола: заголовок и кнопку,
* а также привязывает ViewModel (AccountViewModel).
* */
public final class FeedbackBindingImpl extends FeedbackBinding implements ClickHandler.Callback {
    // список таблицы соответствия между идентификаторами и индексами
    public static final SparseIntArray sparseIds;
    // битовая маска изменённых привязок
    public long dirtyFlags = -1L;
    // обработчик нажатия на кнопку
    public final ClickHandler subtitleClickListener;
    // обработчик нажатия на заголовок
    public final ClickHandler infoClickListener;

    public FeedbackBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings fills 6 slots. Slots 3 to 5 are resolved by view id through sparseIds, and
        // the rest come from layout tags. Slots 3 to 5 are read but no field keeps them.
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, sparseIds));
    }

    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] array) {
        super(bindingComponent, rootView,
                (TextView)array[1],
                (MaterialButton)array[2]
                );
        TextView infoView = (TextView)array[5];
        TextView subtitleView = (TextView)array[4];
        TextView headerView = (TextView)array[3];

        // mapBindings has already read the tags on the views this binding controls, so they are
        // cleared.
        titleView.setTag(null);
        ((ConstraintLayout)array[0]).setTag(null);
        actionButton2.setTag(null);

        // привязка данных к корневому view
        rootView.setTag(sk.simpleoffice.btrfly.app.R.id.dataBinding, this);

        // 1 и 2 - идентификаторы обратных вызовов в onClick
        subtitleClickListener = new ClickHandler(this, 2);
        infoClickListener = new ClickHandler(this, 1);

        // Sets bit 2 so the first pass attaches both click listeners.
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
        this.viewModel2 = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void onClick(int n) {
        // Any other number, or a null view model at click time, leaves the click without effect.
        switch (n) {
            case 1:
                AccountViewModel mViewModel2 = viewModel2;
                if (mViewModel2 != null) {
                    // setValue requires the main thread, which holds here because view clicks are
                    // delivered on it.
                    mViewModel2.deletedEvent.setValue(null);
                }
                break;
            case 2:
                AccountViewModel mViewModel3 = viewModel2;
                if (mViewModel3 != null) {
                    mViewModel3.getReadyState().postValue(true);
                    LiveDataUtils.GetUserRequest getUserRequest = new LiveDataUtils.GetUserRequest();
                    AdsFlagResultHandler adsFlagResultHandler = new AdsFlagResultHandler(mViewModel3);
                    // A new request and a new result handler are created on every click, so two
                    // quick taps start two executions.
                    mViewModel3.deleteAccountUseCase.execute(getUserRequest, adsFlagResultHandler);
                }
                break;
        }
    }

    static {
        SparseIntArray c = new SparseIntArray();
        sparseIds = c;
        c.put(R.id.title, 3);
        c.put(sk.simpleoffice.btrfly.app.R.id.subTitle, 4);
        c.put(R.id.info, 5);
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // слушатели назначаются только при полной перепривязке
        if ((j & 2L) != 0L) {
            titleView.setOnClickListener(infoClickListener);
            actionButton2.setOnClickListener(subtitleClickListener);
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
            // Replaces the flags rather than ORing them. A pending bit 1 is dropped, which changes
            // nothing because executeBindings only tests bit 2.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int n, Object o, int n2) {
        // No LiveData is registered, so this always reports no change.
        return false;
    }
}
