package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Dialog binding with a title, a subtitle and an action button. Text arrives only through the
 * setters, because 0 LiveData slots are observed.
 */
public abstract class DialogBinding extends ViewDataBinding {
    public static final int sparseIndex;

    public final MaterialButton actionButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public String titleText;
    public String subtitleText;

    public DialogBinding(Object binding, View root, MaterialButton actionButton, TextView titleView,
                         TextView subtitleView) {
        // With 0 observed slots, implementations must mark themselves dirty in setTitle and
        // setSubtitle.
        super(binding, root, sparseIndex);

        // ссылка на кнопку, используемую для выполнения действий в диалоговом окне
        this.actionButton = actionButton;

        // ссылка на заголовок диалогового окна
        this.titleView = titleView;

        // ссылка на подзаголовок диалогового окна
        this.subtitleView = subtitleView;
    }

    // изменяем текст заголовка диалогового окна
    public abstract void setTitle(String title);

    // изменяем текст подзаголовка диалогового окна
    public abstract void setSubtitle(String subtitle);

    static {
        sparseIndex = 0;
    }
}
