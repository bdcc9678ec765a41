package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kotlin.Pair;

/*
 * разметочный класс для пары текстовых полей, отображающих значения пары строк.
 * */
public abstract class PairTextBinding extends ViewDataBinding {
    /**
     * Passed to the superclass as the count of observed LiveData slots. At 0, pair changes come
     * only through setPair.
     */
    public static final int sparseIndex;
    public final TextView firstText;
    public final TextView secondText;


    // пара строк, отображаемая в текстовых полях
    public Pair<String, String> pair;

    /**
     * The caller decides which view is first and which is second. Subclasses may swap the values
     * they show in them.
     */
    public PairTextBinding(Object binding, View root, TextView firstText, TextView secondText) {
        super(binding, root, sparseIndex);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    // установка пары строк для отображения
    public abstract void setPair(Pair<String, String> pair);

    static {
        sparseIndex = 0;
    }
}
