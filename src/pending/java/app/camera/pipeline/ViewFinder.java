/*
 * Groups unrelated static helpers together with two field-less instances that implement four
 * single-method interfaces: an identity function over byte arrays, the system clock, and an int
 * read from a measurement holder. The helpers cover suppressed-exception linking, building
 * star-projection types, view and dialog-button lookup, creating a nav host fragment, showing the
 * rate-app dialog and saving its conditions, stack-trace text, hash mixing, and index precondition
 * checks. The class has no instance fields, so nothing is shared between calls.
 */
package app.camera.pipeline;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import app.core2.ThreadPool;
import app.event.Function;
import app.rating.RateAppDialog;

import app.reflect.types.IndexedParametersSubstitution;
import app.reflect.types.KotlinType;
import app.reflect.types.TypeConstructor;
import app.reflect.types.TypeSubstitutor;
import app.reflect.types.Variance;

import app.common.MaterialDialog;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import com.google.android.gms.internal.measurement.MeasurementHolder;
import com.google.android.gms.internal.play_billing.Strings;
import com.google.gson.Gson;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.metrics.ByteTransform;
import app.metrics.EmptyListHolder;

import app.collections.CollectionUtils;
import app.collections.ListUtils;

import app.clock.TimeSource;

import app.values.ValueSource;

import app.reflect.builtins.BuiltIns;
import app.functions.Function0;
import app.reflect.PropertyReference;
import app.lang.Lazy;
import app.lang.ResultUnit;
import app.reflect.descriptors.ClassDescriptor;
import app.reflect.descriptors.DeclarationDescriptor;
import app.reflect.descriptors.TypeAliasDescriptor;
import app.reflect.descriptors.TypeParameterDescriptor;
import app.platform.SuppressStrategy;
import app.reflect.resolve.TypeParameterUtils;
import app.prefs.PrefsProvider;
import app.state.StateHolder;
import app.core4.SystemInfoTask;
import app.text.ConcatUtils;
import storage.GsonHolder;

import sk.bradedor.btrfly.domain.models.RatingConditionsData;
import sk.bradedor.btrfly.ui.dashboard.MainActivity;
import sk.simpleoffice.btrfly.app.R;

import app.runtime.Intrinsics;

public final class ViewFinder implements Function, TimeSource, ByteTransform, ValueSource {
    /**
     * Both instances have no fields and behave identically.
     */
    public static final ViewFinder INSTANCE = new ViewFinder();
    public static final ViewFinder ALT_INSTANCE = new ViewFinder();

    public static final StateHolder lazyValue(Lazy<? extends StateHolder> lazy) {
        return lazy.getValue();
    }

    public static final void addSuppressedException(Throwable th, Throwable th2) {
        Intrinsics.checkNotNullParameter(th, "<this>");
        Intrinsics.checkNotNullParameter(th2, "exception");
        // Linking a throwable to itself is skipped.
        if (th != th2) {
            SuppressStrategy.INSTANCE.addSuppressed(th, th2);
        }
    }

    public static final KotlinType createStarProjection(ArrayList arrayList, List list, BuiltIns builtIns) {
        // The given type constructors are substituted into the first upper bound with out
        // variance. A null result falls back to the built-ins default type.
        KotlinType substituted = TypeSubstitutor.create(new IndexedParametersSubstitution(arrayList)).substitute((KotlinType) CollectionUtils.first(list), Variance.OUT_VARIANCE);
        return substituted == null ? builtIns.defaultType() : substituted;
    }

    /**
     * Only the children are searched, not the view itself. Each child's findViewById covers that
     * child and its descendants, and the first match in child order wins.
     */
    public static View findChildViewById(View view, int i) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = viewGroup.getChildAt(i2);
            View findViewById = childAt.findViewById(i);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    public static final DialogActionButton getActionButton(MaterialDialog $this$getActionButton, int which) {
        Intrinsics.checkParameterIsNotNull($this$getActionButton, "$this$getActionButton");
        ThreadPool.checkNonZero(which, "which");
        DialogActionButtonLayout buttonsLayout = $this$getActionButton.view.getButtonsLayout();
        if (buttonsLayout != null) {
            DialogActionButton[] actionButtons = buttonsLayout.getActionButtons();
            if (actionButtons != null) {
                // which is one-based; zero stands for a missing value
                if (which == 0) {
                    throw null;
                }
                // which is one-based, so 1 selects array slot 0.
                DialogActionButton dialogActionButton = actionButtons[which - 1];
                if (dialogActionButton != null) {
                    return dialogActionButton;
                }
            }
        }
        // A missing layout, a missing button array or an empty slot all end in this exception.
        throw new IllegalStateException("The dialog does not have an attached buttons layout.");
    }

    public static final Object invokeLambda(Function0 function0, PropertyReference propertyReference) {
        Intrinsics.checkNotNullParameter(function0, "<this>");
        Intrinsics.checkNotNullParameter(propertyReference, "p");
        // The property reference is only checked for null and is not otherwise used.
        return function0.invoke();
    }

    public static final NavHostFragment findOrAddNavHost(FragmentManager fm, String tag, int graphId) {
        // An existing fragment with this tag is returned as is, without adding a second one.
        NavHostFragment navHostFragment = (NavHostFragment) fm.findFragmentByTag(tag);
        if (navHostFragment != null) {
            return navHostFragment;
        }
        int i = NavHostFragment.companion;
        Bundle bundle = null;
        // graphId 0 means no arguments bundle, so the graph id is only stored when it is set.
        if (!(graphId == 0)) {
            bundle = new Bundle();
            bundle.putInt("android-support-nav:fragment:graphId", graphId);
        }
        NavHostFragment navHostFragment2 = new NavHostFragment();
        if (bundle != null) {
            navHostFragment2.setArguments(bundle);
        }
        // The new fragment is added into R.id.nav_host_fragment under the tag, and the new
        // instance is returned right after the commit call.
        BackStackRecord transaction = new BackStackRecord(fm);
        transaction.doAddOp(R.id.nav_host_fragment, navHostFragment2, tag, 1);
        transaction.commit();
        return navHostFragment2;
    }

    @Override
    public Object apply(Object obj) {
        // Identity on byte arrays; any other input throws ClassCastException.
        return (byte[]) obj;
    }

    @Override // app.clock.TimeSource
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public Object getValue() {
        List emptyList = EmptyListHolder.EMPTY_LIST;
        // The long is narrowed to int, so its high 32 bits are dropped.
        return Integer.valueOf((int) MeasurementHolder.instance.get().longValue());
    }

    public static void saveRatingConditions(MainActivity mainActivity, RatingConditionsData ratingConditionsData) {
        SharedPreferences.Editor edit = PrefsProvider.get(mainActivity).edit();
        // The data is stored as Gson JSON under one key, and apply writes it asynchronously.
        String json = ((Gson) GsonHolder.gson.getValue()).toJson(ratingConditionsData);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(this)");
        edit.putString("KEY_RATING_CONDITIONS_DATA", json).apply();
    }

    public static void showRateAppDialog(FragmentManager fragmentManager, MainActivity mainActivity, RatingConditionsData ratingConditionsData) {
        // If a dialog with this tag is already attached, nothing is shown and the data is left
        // unchanged.
        if (fragmentManager.findFragmentByTag("rate_app_bottom_sheet") == null) {
            new RateAppDialog().show(fragmentManager, "rate_app_bottom_sheet");
            ratingConditionsData.setAppVersion("1.6.5");
            // The view counter and the last view time are updated before saving, so every time the
            // dialog is shown the count goes up by one in storage.
            ratingConditionsData.setNumberOfViews(ratingConditionsData.getNumberOfViews() + 1);
            ratingConditionsData.setLastViewDateMilis(Calendar.getInstance().getTimeInMillis());
            ResultUnit unit = ResultUnit.INSTANCE;
            saveRatingConditions(mainActivity, ratingConditionsData);
        }
    }

    public static final String stackTraceToString(Exception exception) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The writer is flushed before reading, so all printed frames reach the StringWriter.
        exception.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriter2 = stringWriter.toString();
        Intrinsics.checkNotNullExpressionValue(stringWriter2, "sw.toString()");
        return stringWriter2;
    }

    /**
     * Collects the type constructors of every type parameter of the containing class or type
     * alias, then builds the star projection from this parameter's upper bounds. Any other kind of
     * container throws IllegalArgumentException.
     */
    public static final KotlinType createStarProjectionType(TypeParameterDescriptor typeParameterDescriptor) {
        KotlinType starType;
        Intrinsics.checkNotNullParameter(typeParameterDescriptor, "<this>");
        DeclarationDescriptor containingDeclaration = typeParameterDescriptor.getContainingDeclaration();
        Intrinsics.checkNotNullExpressionValue(containingDeclaration, "this.containingDeclaration");
        if (containingDeclaration instanceof ClassDescriptor) {
            List<TypeParameterDescriptor> parameters = ((ClassDescriptor) containingDeclaration).getTypeConstructor().getParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "descriptor.typeConstructor.parameters");
            Iterable<TypeParameterDescriptor> iterable = parameters;
            ArrayList arrayList = new ArrayList(ListUtils.sizeOf(iterable));
            for (TypeParameterDescriptor typeParameterDescriptor2 : iterable) {
                TypeConstructor typeConstructor = typeParameterDescriptor2.getTypeConstructor();
                Intrinsics.checkNotNullExpressionValue(typeConstructor, "it.typeConstructor");
                arrayList.add(typeConstructor);
            }
            List<KotlinType> upperBounds = typeParameterDescriptor.getUpperBounds();
            Intrinsics.checkNotNullExpressionValue(upperBounds, "upperBounds");
            starType = createStarProjection(arrayList, upperBounds, TypeParameterUtils.getBuiltIns(typeParameterDescriptor));
        } else if (containingDeclaration instanceof TypeAliasDescriptor) {
            List<TypeParameterDescriptor> typeParameters = ((TypeAliasDescriptor) containingDeclaration).getTypeParameters();
            Intrinsics.checkNotNullExpressionValue(typeParameters, "descriptor.typeParameters");
            Iterable<TypeParameterDescriptor> iterable2 = typeParameters;
            ArrayList arrayList2 = new ArrayList(ListUtils.sizeOf(iterable2));
            for (TypeParameterDescriptor typeParameterDescriptor3 : iterable2) {
                TypeConstructor typeConstructor2 = typeParameterDescriptor3.getTypeConstructor();
                Intrinsics.checkNotNullExpressionValue(typeConstructor2, "it.typeConstructor");
                arrayList2.add(typeConstructor2);
            }
            List<KotlinType> upperBounds2 = typeParameterDescriptor.getUpperBounds();
            Intrinsics.checkNotNullExpressionValue(upperBounds2, "upperBounds");
            starType = createStarProjection(arrayList2, upperBounds2, TypeParameterUtils.getBuiltIns(typeParameterDescriptor));
        } else {
            throw new IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it");
        }
        return starType;
    }

    public static int mixHash(int hash) {
        // Multiplies by a constant, rotates left by 15 bits and multiplies again. int overflow
        // wraps, so every result is a valid int.
        return (int) (((int) (((long) Integer.rotateLeft((int) (((long) hash) * -862048943), 15)) * 461845907)));
    }

    /**
     * Valid when 0 <= index < size. Index 5 with size 5 gives the "less than size" message, and
     * index -1 gives the "not negative" one. A non-negative index with a negative size throws
     * IllegalArgumentException instead.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            if (index >= 0) {
                if (size < 0) {
                    throw new IllegalArgumentException(SystemInfoTask.concatParts(26, "negative size: ", size));
                }
                throw new IndexOutOfBoundsException(Strings.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size)));
            }
            throw new IndexOutOfBoundsException(Strings.format("%s (%s) must not be negative", "index", Integer.valueOf(index)));
        }
    }

    /**
     * Only the first count slots are checked, so count must not exceed the array length.
     */
    public static void checkNotNullElements(int count, Object[] objArr) {
        for (int i = 0; i < count; i++) {
            if (objArr[i] == null) {
                throw new NullPointerException(ConcatUtils.concat("at index ", i));
            }
        }
    }

    /**
     * Valid when 0 <= start <= end <= size. A bad start is reported first, then a bad end, and
     * otherwise end below start. Start 3, end 2 and size 5 give the last message.
     */
    public static void checkFromToIndex(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? outOfBoundsMessage(start, size, "start index") : (end < 0 || end > size) ? outOfBoundsMessage(end, size, "end index") : Strings.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    public static String outOfBoundsMessage(int index, int size, String desc) {
        // A negative index gets its message whatever the size is. A negative size with a
        // non-negative index throws IllegalArgumentException instead of returning a message.
        if (index < 0) {
            return Strings.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size >= 0) {
            return Strings.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        throw new IllegalArgumentException(SystemInfoTask.concatParts(26, "negative size: ", size));
    }
}
