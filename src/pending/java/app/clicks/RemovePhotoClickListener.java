/*
 * Removes the photo at a fixed slot of the sign-up photo list. The entry at that slot is captured
 * first. A list built from the live data's value, minus that slot, is then handed back to the live
 * data, and the captured photo is deleted by id.
 */
package app.clicks;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.viewmodel.SignUpViewModel;
import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain;
import sk.bradedor.btrfly.ui.auth.fragments.signup.SetMorePhotosFragment;
import wn.Intrinsics;

public final class RemovePhotoClickListener implements View.OnClickListener {
    public final int position;
    public final SetMorePhotosFragment fragment;

    public RemovePhotoClickListener(SetMorePhotosFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = SetMorePhotosFragment.REQUEST_CODE;
        SetMorePhotosFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        final SignUpViewModel viewModel = fragment.getViewModel();
        final androidx.lifecycle.c0_2 liveData = viewModel.profileImages;
        List listValue = (List) liveData.d();
        // The entry is read before the list is changed, so deletePhoto receives the id of the
        // removed item.
        MediaCreateDomain mediaCreateDomain = listValue != null ? (MediaCreateDomain) kn.s_2.a0(position, listValue) : null;
        List listValue2 = (List) liveData.d();
        Object list = null;
        if (listValue2 != null) {
            ArrayList copy = kn.s_2.B0((Collection) listValue2);
            list = copy;
            // remove(int) drops by index and throws IndexOutOfBoundsException when position is
            // past the end of the list.
            copy.remove(position);
        }
        // When the live data held no list, a fallback value is handed over instead of null.
        liveData.l(list == null ? kn.v_2.a : list);
        if (mediaCreateDomain != null) {
            viewModel.deletePhoto(mediaCreateDomain.getId());
        }
    }
}
