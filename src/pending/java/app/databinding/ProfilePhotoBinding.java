/*
 * Binds a profile-photo sign-up step to SignUpViewModel: it shows the name with an age computed
 * from the birthday, switches the screen between a no-photo layout and a has-photo layout, and
 * handles the click that removes the photo. Changes to avatarView and nameData set bits 0x1 and
 * 0x2 through z, setViewModel sets 0x4 and w sets 0x8 for a full refresh. q copies and clears
 * these bits under the lock and updates only the view groups whose mask matches. The back button
 * gets a ClickHandler built around this binding, which implements ClickHandler.Callback and
 * supplies onClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.c0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.TextBindingAdapters;
import callback.ClickHandler;
import dates.CalendarDate;
import dates.DatePeriod;
import images.ImageBindingAdapter;
import res.DrawableLoader;
import text.Strings;
import app.viewmodel.SignUpViewModel;

import sk.bradedor.btrfly.domain.models.signup.MediaCreateDomain;
import sk.simpleoffice.btrfly.app.R;

public final class ProfilePhotoBinding extends ImagePickerBinding implements ClickHandler.Callback {

  /**
   * Only the image view and the toolbar are mapped by id, to slots 10 and 11 of the 12-slot array;
   * slots 0 to 9 are the root and the nine views whose tags the constructor clears.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.imageView4, 10);
    viewIds.put(R.id.toolbar, 11);
  }
  /**
   * Created once in the constructor with the id 1; onClick ignores the id it receives, so every
   * call takes the remove-photo path.
   */
  public final ClickHandler callback;
  /**
   * Starts with every bit set, so u reports pending work until w replaces it with 0x8. Bits: 0x1
   * avatarView, 0x2 nameData, 0x4 view model, 0x8 full refresh.
   */
  public long dirtyFlags = -1L;

  public ProfilePhotoBinding(androidx.databinding.d_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 12, null, viewIds));
  }

  private ProfilePhotoBinding(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
      (FloatingActionButton) bindings[3],
      (TextView) bindings[6],
      (MaterialButton) bindings[9],
      (ImageButton) bindings[4],
      (ImageButton) bindings[5],
      (ImageView) bindings[2],
      (Toolbar) bindings[11],
      (TextView) bindings[8],
      (TextView) bindings[7],
      (TextView) bindings[1]
    );
    this.fab.setTag(null);
    this.titleText.setTag(null);
    this.actionButton.setTag(null);
    this.backButton.setTag(null);
    this.closeButton.setTag(null);
    this.imageView.setTag(null);
    final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);

    this.captionOne.setTag(null);
    this.captionTwo.setTag(null);
    this.captionThree.setTag(null);
    root.setTag(R.id.dataBinding, this);
        this.callback = new ClickHandler(this, 1);
    w();
  }

  @Override
  public final boolean u() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean z(int localFieldId, int fieldId, Object object) {
    // Case numbers match the first argument passed to E in q: 0 for avatarView and 1 for nameData;
    // only fieldId 0 marks a change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelAvatarView((LiveData<MediaCreateDomain>) object, fieldId);
        case 1 :
            return onChangeViewModelNameData((androidx.lifecycle.c0_2<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelAvatarView(LiveData<MediaCreateDomain> ViewModelAvatarView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNameData(androidx.lifecycle.c0_2<String> ViewModelNameData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void w() {
    synchronized(this) {
        // Assignment replaces the pending bits; 0x8 lies inside every mask q checks (0xf, 0xe, 0xd
        // and 0x8), so a full pass updates all views.
        dirtyFlags = 0x8L;
    }
    B();
  }

  @Override
  public final void setViewModel(SignUpViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x4 is in masks 0xe and 0xd, so both the name text and the photo views are rebuilt
        // from the new model; the back button listener, gated on 0x8 alone, is left as is.
        dirtyFlags |= 0x4L;
    }
    i(18);
    B();
  }

  @Override
  public final void onClick(int sourceId) {
                SignUpViewModel viewModel = this.viewModel;
        // With no model, the click does nothing.
        if (viewModel != null) {
                    c0_2<MediaCreateDomain> avatarData = viewModel.avatarData;
                                    MediaCreateDomain get = avatarData.d();

                                    // The id is read before l(null) is called on avatarData, so
                                    // deletePhoto receives the id of the photo shown before the
                                    // click. When there is no photo, or it has no id, only l(null)
                                    // runs.
                                    String id = null;
                    if (get != null) {
                            id = get.getId();
                    }

            avatarData.l(null);
            if (id != null) {
                viewModel.deletePhoto(id);
            }
        }
  }

  @Override
  public final void q() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under the lock keeps any bits set while views update for the next
      // pass.
      this.dirtyFlags = 0;
    }
    SignUpViewModel viewModel = this.viewModel;
    String nameWithAge = null;
    boolean hasAvatar = false;
    Uri originalUncroppedImageUri = null;
    String avatarUrl = null;
    Uri avatarUri = null;
    int fabVisibility = 0;
    int avatarVisibility = 0;
    int closeButtonVisibility = 0;
    String titleString = null;
    float imagePadding = 0;
    Drawable imageBackground = null;

    if ((dirtyFlags & 0xfL) != 0) {
        // Mask 0xe covers nameData, model or full refresh; an avatarView change alone (0x1) skips
        // this block.
        if ((dirtyFlags & 0xeL) != 0) {
            int age = 0;
            c0_2<String> viewModelNameData = null;
            // With no model, age stays 0 and the name source is null. birthdayData has no case in
            // z, so a change to it alone sets no bit; the age is recomputed only when bit 0x2, 0x4
            // or 0x8 is dirty.
            if (viewModel != null) {
                // whole years from the birthday until today
                age = DatePeriod.between(viewModel.birthdayData.d(), CalendarDate.today()).years;
                // read viewModel.nameData
                viewModelNameData = viewModel.nameData;
            }
            E(1, viewModelNameData);
            // The age is appended as decimal digits to whatever Strings.concat returns for the
            // name and ", "; for example, an age of 25 gives that result followed by 25.
            nameWithAge = Strings.concat(viewModelNameData != null ? viewModelNameData.d() : null, ", ") + age;
        }
        // Mask 0xd covers avatarView, model or full refresh; a nameData change alone (0x2) leaves
        // the photo views untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            c0_2<MediaCreateDomain> viewModelAvatarView = null;
            if (viewModel != null) {
                // read viewModel.avatarView
                viewModelAvatarView = viewModel.avatarView;
            }
            E(0, viewModelAvatarView);

            MediaCreateDomain avatar = null;
            if (viewModelAvatarView != null) {
                // read viewModel.avatarView.getValue()
                avatar = viewModelAvatarView.d();
            }
            if (avatar != null) {
                originalUncroppedImageUri = avatar.getOriginalUncroppedImageUri();
                avatarUrl = avatar.getUrl();
                avatarUri = avatar.getUri();
            }
            // Every state choice below depends on this flag. With a photo, the title, back button
            // and caption one show, the action button is enabled, and the FAB and caption two
            // hide; without a photo it is the reverse.
            hasAvatar = (avatar) != (null);

            if ((dirtyFlags & 0xdL) != 0) {
                if (hasAvatar) {
                        dirtyFlags |= 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L;
                }
            }

            avatarVisibility = hasAvatar ? View.VISIBLE : View.GONE;
            fabVisibility = hasAvatar ? View.GONE : View.VISIBLE;
            // The title string is looked up through captionThree's resources and applied to
            // captionThree at the end of q.
            titleString = captionThree.getResources().getString(hasAvatar
                    ? R.string.signup_set_profile_picture_success_title
                    : R.string.signup_set_profile_picture_title);
            if (hasAvatar) {
                imagePadding = imageView.getResources().getDimension(R.dimen.padding_medium);
            }
            else {
                imagePadding = imageView.getResources().getDimension(R.dimen.zero_dp);
            }
            imageBackground = DrawableLoader.getDrawable(imageView.getContext(),
                    hasAvatar ? R.drawable.profile_photo_background : R.drawable.backround_circle_gray);

            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= originalUncroppedImageUri != null ? 0x20L : 0x10L;
            }
            // The close button shows only when the photo carries an original uncropped image URI;
            // with no photo that URI is null and the button is gone.
            closeButtonVisibility = originalUncroppedImageUri != null ? View.VISIBLE : View.GONE;
        }
    }

    if ((dirtyFlags & 0xdL) != 0) {

        this.fab.setVisibility(fabVisibility);
        this.titleText.setVisibility(avatarVisibility);
        this.actionButton.setEnabled(hasAvatar);
        this.backButton.setVisibility(avatarVisibility);
        this.closeButton.setVisibility(closeButtonVisibility);
        this.imageView.setBackground(imageBackground);
        // round to whole pixels, keeping any non-zero size at least one pixel
        int paddingPixels = (int) (0.5F + imagePadding);
        // Example: 0.3 px gives (int) 0.8 = 0, which is raised to 1; -0.3 gives (int) 0.2 = 0,
        // which is lowered to -1; 2.6 gives 3; only an exact 0.0 stays 0.
        if (paddingPixels == 0) {
            if (imagePadding == 0.0F) {
                paddingPixels = 0;
            }
            else if (imagePadding > 0.0F) {
                paddingPixels = 1;
            }
            else {
                paddingPixels = -1;
            }
        }
        this.imageView.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
        ImageBindingAdapter.loadImage(this.imageView, avatarUrl, avatarUri, Boolean.TRUE);
        this.captionOne.setVisibility(avatarVisibility);
        this.captionTwo.setVisibility(fabVisibility);
        TextBindingAdapters.setText(this.captionThree, titleString);
    }
    // Installed only on a full refresh, since callback is final and never changes.
    if ((dirtyFlags & 0x8L) != 0) {

        this.backButton.setOnClickListener(this.callback);
    }
    // captionOne gets its text here and its visibility in the 0xd block, so the name with age can
    // be set while the caption is hidden.
    if ((dirtyFlags & 0xeL) != 0) {

        TextBindingAdapters.setText(this.captionOne, nameWithAge);
    }
  }
}
