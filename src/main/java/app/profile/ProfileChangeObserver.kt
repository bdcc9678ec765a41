/*
 * Binds each UserModel emission into a profile screen. Mode 0 ignores the model's fields and only
 * acts on the launch intent's extras: it focuses the bio field or scrolls the screen to the
 * bottom. Any other mode fills the UserDetailFragment from the model in this order: header,
 * avatar, bio, badge, languages, photos, hobby chips, action buttons, story ring and social links,
 * and only then reveals the additional-info layout. Every view is found again through
 * requireView(), so the fragment's view must exist when an emission arrives. Each emission
 * rewrites visibility and listeners, but views that a branch does not touch keep their previous
 * state.
 */
package app.profile

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.observers.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.google.android.material.color.MaterialColors
import app.databinding.SwitchBindingBase
import androidx.databinding.DataBindingUtil
import app.ui.handlers.formatDistance
import app.ui.dialogs.FacebookClickListener
import app.ui.dialogs.SnapchatClickListener
import app.ui.dialogs.TwitterClickListener
import app.usecase.NullableSubscriptionMapper
import app.usecase.SubscriptionsRepositoryHolder
import java.text.Collator
import sk.bradedor.btrfly.core.ui.storiesprogressview.StoryLoadingAnimation
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.domain.models.UserModel.LikeStatus
import sk.bradedor.btrfly.domain.models.UserStatus
import sk.bradedor.btrfly.domain.models.getUserStatus
import sk.bradedor.btrfly.core.loadImageAsyncWithPlaceholder
import sk.bradedor.btrfly.ui.CustomGlideUrl
import sk.bradedor.btrfly.ui.dashboard.myprofile.MyProfileFragment
import sk.bradedor.btrfly.ui.userdetail.EditUserActivity
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragment
import sk.bradedor.btrfly.ui.userdetail.UserDetailFragmentDirections
import sk.simpleoffice.btrfly.app.R
import userdetail.AvatarTarget

// Observes a UserModel; mode 0 drives MyProfileFragment, any other mode UserDetailFragment.
class ProfileChangeObserver(
    val target: BaseFragment,
    val mode: Int
) : Observer<Any?> {
    /**
     * Both casts depend on mode. A mode that does not match the fragment's type, or a value that
     * is not a UserModel, throws ClassCastException.
     */
    override fun onChanged(it: Any?) {
        when (mode) {
            0 -> {
                val _target = target as MyProfileFragment
                val user = it as UserModel
                // The extras are read again on every emission, so each new value focuses the bio
                // again. A missing extras bundle gives null, which the == true comparison treats
                // as false.
                if (_target.requireActivity().intent.extras?.getBoolean("edit_bio") == true) {
                    _target.requireView().findViewById<EditText>(R.id.bio).requestFocus()
                    // Posting defers the keyboard until the view has handled its pending work, so
                    // the focus request above has already taken effect.
                    _target.requireView().findViewById<EditText>(R.id.bio)
                        .post { _target.showKeyboard() }
                }
                // Only whether a bio extra is present affects this step. The scroll is posted so
                // that fullScroll runs after layout and sees the final content height.
                _target.requireActivity().intent.extras?.getString("bio")
                    ?.let { bio ->
                        _target.requireView().findViewById<ScrollView>(R.id.my_profile_scroll)
                            .post {
                                _target.requireView().findViewById<ScrollView>(R.id.my_profile_scroll)
                                    .fullScroll(View.FOCUS_DOWN)
                            }
                    }
            }
            else -> {
                val _target = target as UserDetailFragment
                val userDetail = it as UserModel
                // With an age, the name_with_age_detail resource is formatted with the model's
                // name and the age as an Int; for example, age 27 passes the name and 27. Without
                // an age, the name from the fragment's arguments is used instead of
                // userDetail.name.
                _target.requireView()
                    .findViewById<TextView>(R.id.item_name).text = userDetail.age?.let {
                    _target.getString(
                        R.string.name_with_age_detail,
                        userDetail.name,
                        it.toInt(),
                    )
                } ?: _target.argsViewModel.userName
                // The distance text is always assigned, but the view is hidden when distance is
                // null.
                _target.requireView()
                    .findViewById<TextView>(R.id.item_distance).text =
                    _target.requireContext().formatDistance(userDetail.distance)
                _target.requireView().findViewById<TextView>(R.id.item_distance)
                    .isVisible = userDetail.distance != null
                _target.requireView()
                    .findViewById<TextView>(R.id.item_job).text = userDetail.job
                // Setting an empty listener makes the view clickable, so taps on the image area
                // are consumed and nothing happens.
                _target.requireView()
                    .findViewById<View>(R.id.imageClickable)
                    .setOnClickListener {}
                // The avatar path depends on whether the arguments already carried an avatar. If
                // they did, Glide loads the medium thumbnail into AvatarTarget; ifEmpty turns an
                // empty string into a null model. If they did not, the switcher is moved to child
                // 1 and the fragment's loadImage does the work.
                val noApiUrl = _target.argsViewModel.userAvatar != null
                val imageItem = userDetail.avatarThumbMedium
                if (noApiUrl) {
                    val temp = Glide.with(_target)
                        .load(imageItem?.ifEmpty { null }?.let { CustomGlideUrl(it) })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    temp.into(
                        AvatarTarget(
                            _target,
                            _target.requireView().findViewById<View>(R.id.item_image_switcher),
                        ),
                    )
                } else {
                    // displayedChild is assigned only when it differs, because ViewAnimator
                    // replays its in-animation even when it is set to the child already shown.
                    if (_target.requireView()
                            .findViewById<ViewAnimator>(R.id.item_image_switcher).displayedChild != 1
                    ) {
                        _target.requireView()
                            .findViewById<ViewAnimator>(R.id.item_image_switcher)
                            .displayedChild = 1
                    }
                    // orEmpty passes an empty string when the model has no thumbnail.
                    _target.loadImage(imageItem.orEmpty(), false)
                }
                _target.requireView().findViewById<ImageView>(R.id.item_online)
                    .setImageResource(if (userDetail.onlineStatus) R.drawable.online_indicator_green else R.drawable.custom_seekbar_thumb_gray)
                // TextUtils.isEmpty treats null and "" alike, so the about view is hidden in both
                // cases.
                if (!TextUtils.isEmpty(userDetail.bio)) {
                    _target.requireView().findViewById<TextView>(R.id.about).isVisible = true
                    _target.requireView().findViewById<TextView>(R.id.about).text =
                        userDetail.bio
                } else {
                    _target.requireView().findViewById<TextView>(R.id.about).isVisible = false
                }
                (_target.requireView()
                    .findViewById<TextView>(R.id.about).layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The top margin is 0 only when viewing one's own profile with an empty job;
                    // every other case uses margin_medium. For example, your own profile with job
                    // "" gives 0, and another user's profile gives margin_medium.
                    setMargins(
                        0,
                        if (_target.argsViewModel.myProfile && TextUtils.isEmpty(userDetail.job)) 0 else _target.resources.getDimensionPixelSize(
                            R.dimen.margin_medium,
                        ),
                        0,
                        0,
                    )
                }.also {
                    // Assigning the params back makes the view request a layout pass, so the new
                    // margin is applied.
                    _target.requireView()
                        .findViewById<TextView>(R.id.about).layoutParams = it
                }
                // A null isNew is treated like false, so the badge is hidden.
                if (userDetail.isNew == true) {
                    _target.requireView().findViewById<TextView>(R.id.text_badge).isVisible =
                        true
                    _target.requireView()
                        .findViewById<TextView>(R.id.text_badge).text =
                        _target.getString(R.string.new_label)
                } else {
                    _target.requireView().findViewById<TextView>(R.id.text_badge).isVisible =
                        false
                }

                // Both adapters are attached on every emission, and their items are replaced
                // below.
                _target.requireView()
                    .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.languages).adapter =
                    _target.languagesAdapter
                _target.requireView()
                    .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.photos).adapter =
                    _target.photosAdapter

                // The Collator uses the default locale's ordering rules rather than raw character
                // codes.
                val coll = Collator.getInstance()

                // name is a string resource id, so the collation key is taken from its text.
                val languages =
                    userDetail.languages.sortedBy { coll.getCollationKey(_target.getString(it.name)) }
                with(_target.languagesAdapter) {
                    items = languages
                }

                // A null photo list becomes empty, and an empty list hides the photos row below.
                val profilePhotos = userDetail.profilePhotos ?: emptyList()
                with(_target.photosAdapter) {
                    items = profilePhotos
                }

                if (profilePhotos.isEmpty()) {
                    _target.requireView().findViewById<RecyclerView>(R.id.photos).isVisible =
                        false
                } else {
                    _target.requireView().findViewById<RecyclerView>(R.id.photos).isVisible =
                        true
                }

                with(_target.requireView().findViewById<ChipGroup>(R.id.hobby)) {
                    // Chips from the previous emission are cleared first; without this, each
                    // update would append a duplicate set.
                    removeAllViews()

                    userDetail.hobbies.forEach { hobbyModel ->
                        val hobbyText = hobbyModel.name

                        // The binding is inflated with no parent and not attached, so only its
                        // toggleButton ends up inside the ChipGroup.
                        val hobbyViewItemBinding: SwitchBindingBase =
                            DataBindingUtil.inflate(
                                _target.layoutInflater,
                                R.layout.item_button_interest,
                                null,
                                false
                            )
                        hobbyViewItemBinding.toggleButton.text = hobbyText
                        // Chips are display-only: they are not clickable and get the enabled flag
                        // set to true.
                        hobbyViewItemBinding.toggleButton.isClickable = false
                        hobbyViewItemBinding.setEnabledFlag(true)
                        _target.requireView()
                            .findViewById<ChipGroup>(R.id.hobby)
                            .addView(hobbyViewItemBinding.toggleButton)
                    }

                    // The title and the chip group are hidden or shown together, depending only on
                    // whether the hobby list is empty.
                    if (userDetail.hobbies.isEmpty()) {
                        _target.requireView().findViewById<TextView>(R.id.interests_title).isVisible =
                            false
                        _target.requireView().findViewById<ChipGroup>(R.id.hobby).isVisible =
                            false
                    } else {
                        _target.requireView().findViewById<TextView>(R.id.interests_title).isVisible =
                            true
                        _target.requireView().findViewById<ChipGroup>(R.id.hobby).isVisible =
                            true
                    }
                }

                _target.setLoading(userDetail.isFavorite)
                // Each branch sets only some buttons; boostMessage is touched only for LIKE, so it
                // keeps its previous visibility for the other statuses.
                when (userDetail.likeStatus) {
                        LikeStatus.DISLIKE -> {
                            _target.requireView().findViewById<ImageButton>(R.id.chat).isVisible =
                                false
                            _target.requireView().findViewById<ImageButton>(R.id.like).isVisible =
                                true
                        }
                        LikeStatus.MATCH -> {
                            _target.requireView().findViewById<ImageButton>(R.id.chat).isVisible =
                                true
                            _target.requireView().findViewById<ImageButton>(R.id.like).isVisible =
                                false
                        }
                        // For LIKE with no chat id, boostMessage is offered instead of chat; with a
                        // chat id, chat is shown.
                        LikeStatus.LIKE -> {
                            _target.requireView().findViewById<ImageButton>(R.id.chat).isVisible =
                                !TextUtils.isEmpty(userDetail.chatId)
                            _target.requireView().findViewById<ImageButton>(R.id.like).isVisible =
                                false
                            _target.requireView().findViewById<ImageButton>(R.id.boostMessage)
                                .isVisible =
                                TextUtils.isEmpty(userDetail.chatId)
                        }
                // A null like status is handled like DISLIKE.
                null -> {
                        _target.requireView().findViewById<ImageButton>(R.id.chat).isVisible =
                            false
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.like).isVisible = true
                }
                else -> {}
            }

                // This runs after the like-status branch, so it overrides it. For example, DISLIKE
                // together with chatEnabled ends with chat shown, boostMessage hidden and like
                // still visible.
                if (_target.chatEnabled) {
                    _target.requireView().findViewById<ImageButton>(R.id.chat).isVisible = true
                    _target.requireView().findViewById<ImageButton>(R.id.boostMessage).isVisible =
                        false
                }

                // The listeners are replaced on each emission, and the lambdas capture this
                // emission's userDetail, so a click uses the latest data bound.
                _target.requireView().findViewById<ImageButton>(R.id.like).setOnClickListener {
                    _target.addUserToFavs()
                }
                // The avatar falls back to the full avatar when the medium thumbnail is null,
                // empty or whitespace only.
                _target.requireView().findViewById<ImageButton>(R.id.chat).setOnClickListener {
                    _target.openChat(
                        userId = userDetail.id,
                        chatId = userDetail.chatId,
                        userNickName = userDetail.name,
                        userAvatar = if (userDetail.avatarThumbMedium.isNullOrBlank()) {
                            userDetail.avatar
                        } else {
                            userDetail.avatarThumbMedium
                        },
                        boostMessage = false
                    )
                }

                // This is the same call as the chat button, except that boostMessage is true.
                _target.requireView().findViewById<ImageButton>(R.id.boostMessage)
                    .setOnClickListener {
                        _target.openChat(
                            userId = userDetail.id,
                            chatId = userDetail.chatId,
                            userNickName = userDetail.name,
                            userAvatar = if (userDetail.avatarThumbMedium.isNullOrBlank()) {
                                userDetail.avatar
                            } else {
                                userDetail.avatarThumbMedium
                            },
                            boostMessage = true
                        )
                    }

                _target.requireView()
                    .findViewById<ImageButton>(R.id.editProfile).setOnClickListener {
                        // The editor's result reloads the profile, so it shows what was saved.
                        _target.activityResultLauncher.launch(Intent(_target.requireContext(), EditUserActivity::class.java))
                    }

                _target.requireView()
                    .findViewById<ImageView>(R.id.user_detail_vip_badge).isVisible =
                    userDetail.isVip

                // The story ring appears only for another user's profile that has a story. Your
                // own profile, or a user without a story, hides both the ring and the small
                // avatar.
                if (userDetail.hasStory && !_target.argsViewModel.myProfile) {
                    _target.requireView().findViewById<StoryLoadingAnimation>(R.id.border).isVisible =
                        true

                    // MaterialColors uses the third argument in the exception message if the theme
                    // lacks the attribute. A nearby user gets primaryBlueLight; any other user
                    // gets primaryOrange.
                    val colors = MaterialColors.getColor(
                        _target.requireContext(),
                        if (userDetail.isNear) R.attr.primaryBlueLight else R.attr.primaryOrange,
                        "story ring colour",
                    )

                    // Start and end receive the same colour, so the ring is drawn in a single
                    // colour.
                    _target.requireView()
                        .findViewById<StoryLoadingAnimation>(R.id.border).startColor =
                        colors
                    _target.requireView()
                        .findViewById<StoryLoadingAnimation>(R.id.border).endColor = colors

                    _target.requireView()
                        .findViewById<ImageView>(R.id.user_avatar).isVisible = true

                    // The small avatar prefers the story thumbnail and falls back to the profile
                    // thumbnail, cropped to a circle.
                    _target.requireView().findViewById<ImageView>(R.id.user_avatar).loadImageAsyncWithPlaceholder(
                        userDetail.storyThumb ?: imageItem,
                        RequestOptions().circleCrop(),
                    )

                    // Navigation takes its values from the fragment arguments, not from
                    // userDetail, and turns a null name or avatar into an empty string.
                    _target.requireView()
                        .findViewById<StoryLoadingAnimation>(R.id.border).setOnClickListener {
                            _target.findNavController().navigate(
                                UserDetailFragmentDirections.openUsersStory(
                                    _target.argsViewModel.userId,
                                    _target.argsViewModel.userName.orEmpty(),
                                    _target.argsViewModel.userAvatar.orEmpty(),
                                ),
                            )
                        }
                } else {
                    _target.requireView()
                        .findViewById<StoryLoadingAnimation>(R.id.border).isVisible = false
                    _target.requireView()
                        .findViewById<ImageView>(R.id.user_avatar).isVisible = false
                }

                // When socialNetworks is null, this whole block is skipped and the social buttons
                // keep whatever visibility they had from the layout or a previous emission.
                userDetail.socialNetworks?.run {
                    // Copying the fields into locals lets isNullOrEmpty smart-cast each one to a
                    // non-null String in its else branch. It also fixes the handle that each
                    // listener uses.
                    val facebookItem = facebook
                    val instagramItem = instagram
                    val tiktokItem = tiktok
                    val snapchatItem = snapchat
                    val twitterItem = twitter
                    val onlyfansItem = onlyfans

                    if (facebookItem.isNullOrEmpty()) {
                        _target.requireView().findViewById<ImageButton>(R.id.facebook).isVisible =
                            false
                    } else {
                        _target.requireView().findViewById<ImageButton>(R.id.facebook).isVisible =
                            true
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.facebook)
                            .setOnClickListener(FacebookClickListener(_target, facebookItem))
                    }

                    if (instagramItem.isNullOrEmpty()) {
                        _target.requireView().findViewById<ImageButton>(R.id.instagram).isVisible =
                            false
                    } else {
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.instagram).isVisible = true
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.instagram)
                            .setOnClickListener { _target.onInstagramSelected(instagramItem) }
                    }

                    if (onlyfansItem.isNullOrEmpty()) {
                        _target.requireView().findViewById<ImageButton>(R.id.onlyfans).isVisible =
                            false
                    } else {
                        // The subscription state is read once from the LiveData's current value,
                        // so a later change to the subscription alters the icon only when this
                        // observer runs again.
                        if (NullableSubscriptionMapper(SubscriptionsRepositoryHolder().subscriptionsRepository.getActiveSubscriptionsLiveData().value).getUserStatus() != UserStatus.NONE) {
                            _target.requireView()
                                .findViewById<ImageButton>(R.id.onlyfans)
                                .setImageResource(R.drawable.ic_onlyfans_true)
                        } else {
                            _target.requireView()
                                .findViewById<ImageButton>(R.id.onlyfans)
                                .setImageResource(R.drawable.ic_onlyfans_false)
                        }
                        _target.requireView().findViewById<ImageButton>(R.id.onlyfans).isVisible =
                            true
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.onlyfans)
                            .setOnClickListener { _target.onOnlyFansSelected(onlyfansItem) }
                    }

                    if (tiktokItem.isNullOrEmpty()) {
                        _target.requireView().findViewById<ImageButton>(R.id.tiktok).isVisible =
                            false
                    } else {
                        _target.requireView().findViewById<ImageButton>(R.id.tiktok).isVisible =
                            true
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.tiktok)
                            .setOnClickListener { _target.onTikTokSelected(tiktokItem) }
                    }

                    if (snapchatItem.isNullOrEmpty()) {
                        _target.requireView().findViewById<ImageButton>(R.id.snapchat).isVisible =
                            false
                    } else {
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.snapchat).isVisible = true
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.snapchat)
                            .setOnClickListener(SnapchatClickListener(_target, snapchatItem))
                    }

                    if (twitterItem.isNullOrEmpty()) {
                        _target.requireView().findViewById<ImageButton>(R.id.twitter).isVisible =
                            false
                    } else {
                        _target.requireView().findViewById<ImageButton>(R.id.twitter).isVisible =
                            true
                        _target.requireView()
                            .findViewById<ImageButton>(R.id.twitter)
                            .setOnClickListener(TwitterClickListener(_target, twitterItem))
                    }
                }

                // The section title depends on the visibility just set for five buttons (facebook,
                // tiktok, instagram, snapchat and twitter), so this check must stay after the
                // social block.
                if (_target.requireView().findViewById<ImageButton>(R.id.facebook).isVisible ||
                    _target.requireView().findViewById<ImageButton>(R.id.tiktok).isVisible ||
                    _target.requireView().findViewById<ImageButton>(R.id.instagram).isVisible ||
                    _target.requireView().findViewById<ImageButton>(R.id.snapchat).isVisible ||
                    _target.requireView().findViewById<ImageButton>(R.id.twitter).isVisible
                ) {
                    _target.requireView()
                        .findViewById<TextView>(R.id.social_media_title).isVisible = true
                } else {
                    _target.requireView()
                        .findViewById<TextView>(R.id.social_media_title).isVisible = false
                }

                // The additional-info layout is made visible last, after every section above has
                // been bound.
                _target.requireView()
                    .findViewById<ConstraintLayout>(R.id.layout_additional_info).isVisible =
                    true
            }
        }
    }
}
