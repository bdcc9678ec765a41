/*
 * Routes LiveData emissions to one of five screen bindings chosen by kind, casting both the target
 * and the emitted value to the types that branch expects. Kind 0 fills a chat screen's header and
 * then either refreshes the current message adapter or builds a new Firestore-paged one. Kind 1
 * drives a pull-to-refresh spinner, kind 2 turns a match event into opening a chat or closing the
 * screen, and kind 3 shows a boost count. Any other kind binds a venue detail screen. The only
 * state kept between emissions is the push-message observer and the last stories decoration this
 * object added.
 */
package app.chat

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import app.ui.callbacks.ReportClickListener
import app.ui.callbacks.WebClickListener
import app.profile.ChipOrVenueClickListener
import app.ui.match.DiscoveryFragment
import app.ui.dialogs.BoostMessageBottomSheet
import app.ui.handlers.formatDistance
import sk.bradedor.btrfly.core.loadImageAsyncWithPlaceholder
import app.util.AppUtils
import app.viewmodel.ThreadFilter
import app.observers.BaseChatViewModel.UsersMatchedEvent
import ui.decoration.EdgeInnerSpacingDecoration
import app.venue.InstagramClickListener
import app.venue.OpenHoursAdapter
import app.venue.VenueDirectionsListener
import app.venue.VenueMapListener
import authflow.FacebookClickListener
import sk.bradedor.btrfly.domain.models.BoostResponseModel
import sk.bradedor.btrfly.domain.models.BusinessModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.models.ThreadModel
import sk.bradedor.btrfly.domain.models.UserModel
import sk.bradedor.btrfly.ui.chat.ChatActivity
import sk.bradedor.btrfly.ui.chat.ChatAdapter
import sk.bradedor.btrfly.ui.chat.LoadingState
import sk.bradedor.btrfly.ui.dashboard.people.PeopleAdapters
import sk.bradedor.btrfly.ui.match.UsersMatchedActivity
import sk.bradedor.btrfly.ui.venuedetail.VenueDetailActivity
import sk.simpleoffice.btrfly.app.R

/**
 * Both constructor values are fixed for the instance, so one instance serves a single branch for
 * its whole life. Pairing a kind with a target or value of another type fails at the cast with a
 * ClassCastException.
 */
class ChangeObserver2(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * Shared by every kind-0 emission, so its lifetime is that of this ChangeObserver2 rather than
     * of one emission.
     */
    private val pushMessageObserver = PushMessageObserver()
    /**
     * The decoration this object last added to the venue stories list, kept so the next venue
     * emission can remove it first. It is null until the first venue emission.
     */
    private var storiesDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Dispatches on kind alone and never checks value before casting. Only kind 3 casts to a
     * nullable type. Every other branch casts to a non-null type and throws on a null value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity: ChatActivity = target as ChatActivity
                // The value pairs the thread with a nested pair whose first element is the other
                // user; the second element is not read here. Generic arguments are unchecked at
                // run time, so only the Pair class itself is verified by the cast.
                val (threadModel, userPair) = value as Pair<ThreadModel?, Pair<StoryUserModel?, *>?>
                // With a null user pair, all header, adapter and input-control work is skipped,
                // and control falls straight through to the notifications registration at the end
                // of the branch.
                if (userPair != null) {
                    val userModelResult = userPair.first
                    // Users in any of these three states get only the age-and-name header. Avatar,
                    // badges, online dot and click listeners are left as earlier emissions drew
                    // them. Because of the ?. calls, a null user fails all three tests and reaches
                    // showUserHeader(null, null) in the else branch.
                    if (userModelResult?.status == UserModel.Status.NotRegistered ||
                        userModelResult?.status == UserModel.Status.Deleted ||
                        userModelResult?.status == UserModel.Status.Suspended
                    ) {
                        activity.showUserHeader(userModelResult?.age, userModelResult?.name)
                    } else {
                        userModelResult?.let { user ->
                            with(activity) {
                                // Blocked users get the placeholder avatar.
                                if (threadModel?.isBlockedByOther == true) {
                                    // A thread blocked by the other user never loads the real
                                    // avatar, even when one is set.
                                    findViewById<ImageView>(R.id.user_avatar).setImageDrawable(
                                        ContextCompat.getDrawable(activity, R.drawable.ic_avatar_male)
                                    )
                                } else {
                                    findViewById<ImageView>(R.id.user_avatar).loadImageAsyncWithPlaceholder(user.avatar)
                                }
                                // Name and age are joined with a comma and a space, so name Alex
                                // with age 27 shows "Alex, 27".
                                findViewById<TextView>(R.id.user_name).text = user.name + ", " + user.age
                                findViewById<TextView>(R.id.user_distance).text =
                                        activity.formatDistance(user.distance)
                                // Hide distance if a user is blocked.
                                findViewById<TextView>(R.id.user_distance).visibility =
                                        if (threadModel?.isBlockedByOther == true) View.INVISIBLE else View.VISIBLE
                                findViewById<TextView>(R.id.user_job).text = user.job
                                // A value in viewModel.recentlyOnlineState overrides the user model's
                                // own flag. A null value there is treated as false.
                                if (viewModel.recentlyOnlineState.value == null)
                                    findViewById<TextView>(R.id.recentlyOnline).visibility =
                                            if (user.recentlyOnline) View.VISIBLE else View.INVISIBLE
                                else
                                    findViewById<TextView>(R.id.recentlyOnline).visibility =
                                            if (viewModel.recentlyOnlineState.value
                                                ?: false
                                            ) View.VISIBLE else View.INVISIBLE
                                // Border and heart colours depend on whether the user is near.
                                if (user.isNear) {
                                    findViewById<ImageView>(R.id.border).setImageDrawable(
                                        ContextCompat.getDrawable(activity, R.drawable.photo_border_blue)
                                    )
                                    findViewById<ImageView>(R.id.heart).setImageDrawable(
                                        ContextCompat.getDrawable(activity, R.drawable.user_heart_blue_grey)
                                    )
                                } else {
                                    findViewById<ImageView>(R.id.border).setImageDrawable(
                                        ContextCompat.getDrawable(activity, R.drawable.photo_border_orange)
                                    )
                                    findViewById<ImageView>(R.id.heart).setImageDrawable(
                                        ContextCompat.getDrawable(activity, R.drawable.user_heart_orange_grey)
                                    )
                                }
                                // New | Boosted user.
                                if (user.isNew) {
                                    findViewById<TextView>(R.id.text_badge).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.text_badge).text =
                                            getString(R.string.new_label)
                                } else if (user.isBoosted) {
                                    findViewById<TextView>(R.id.text_badge).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.text_badge).text =
                                            getString(R.string.boost)
                                } else {
                                    findViewById<TextView>(R.id.text_badge).visibility = View.INVISIBLE
                                }
                                // The profile opens only for users with a Firebase uid.
                                findViewById<ConstraintLayout>(R.id.user_layout).setOnClickListener(
                                    UserLayoutClickListener()
                                )
                                // The default listener set just above means a later emission whose
                                // user has no fbUid replaces any ClickDispatcher left from an
                                // earlier one. ClickDispatcher gets 0 as its third argument here;
                                // the venue phone button passes 1.
                                user.fbUid?.let {
                                    findViewById<ConstraintLayout>(R.id.user_layout).setOnClickListener(
                                        ClickDispatcher(activity, user, 0)
                                    )
                                    blockMenuItem?.isVisible = true
                                }
                                // The elvis operator binds tighter than ||, so this reads as
                                // (matched, or false when unknown) OR a like status of MATCH, with
                                // a null like status counted as DISLIKE. For example, matched null
                                // with likeStatus MATCH gives true, and matched false with
                                // likeStatus null gives false. The matched flag comes from
                                // viewModel.thread, not from threadModel.
                                val matchStatus =
                                    viewModel.thread.value?.matched ?: false ||
                                            (user.likeStatus ?: UserModel.LikeStatus.DISLIKE) == UserModel.LikeStatus.MATCH
                                // The online dot is set here only while viewModel.onlineState has
                                // no value. Once it has a value, this binding leaves the dot
                                // alone.
                                if (viewModel.onlineState.value == null) findViewById<ImageView>(R.id.online).visibility =
                                        if (user.onlineStatus == true && threadModel?.isBlockedByOther != true) View.VISIBLE else View.INVISIBLE
                                // Update user story status.
                                findViewById<ImageView>(R.id.border).visibility =
                                        if (user.hasStory && threadModel?.isBlockedByOther != true) View.VISIBLE else View.INVISIBLE
                                // The heart shows only for a match in a thread not blocked by the
                                // other user. Its colour was already chosen from isNear above.
                                findViewById<ImageView>(R.id.heart).visibility =
                                        if (matchStatus && threadModel?.isBlockedByOther != true) View.VISIBLE else View.INVISIBLE
                            }
                        } ?: activity.showUserHeader(null, null)
                    }
                    // A null thread returns from onChanged, so the input controls below are left
                    // untouched and the notifications observer is not registered for this emission.
                    val thread = threadModel ?: return
                    val currentAdapter = activity.adapter
                    val currentThread = currentAdapter?.thread
                    // The adapter is reused only when it already has a thread and isBlockedByMe
                    // has not changed. A change in that flag, or having no adapter yet, rebuilds
                    // the message list from scratch.
                    if (currentThread != null && currentThread.isBlockedByMe == thread.isBlockedByMe) {
                        val reusedAdapter = activity.adapter
                        // Only the thread and the displayed names change on this path. The
                        // existing query, pager and snapshot listener keep running as before.
                        reusedAdapter?.thread = thread
                        reusedAdapter?.highlightText = activity.meName
                        activity.adapter?.userName = activity.userName
                        // Redraws every row with the new thread and names.
                        activity.adapter?.notifyDataSetChanged()
                    } else {
                        // These are the extras that kind 2 below puts when it opens this chat. If
                        // any of them, the thread id or meName is null, no adapter is built, but
                        // the input controls further down are still updated.
                        val uuid = activity.intent.getStringExtra("user_uuid")
                        val meUuid = activity.intent.getStringExtra("me_uuid")
                        val meFbUid = activity.intent.getStringExtra("me_fb_uid")
                        val meName = activity.meName
                        val userName = activity.userName
                        val threadId = thread.id
                        if (uuid != null && threadId != null && meName != null && meUuid != null && meFbUid != null) {
                            // A pending thread shows the like notification list instead of
                            // messages. That list is fed by the storyUser LiveData, not by
                            // Firestore.
                            if (ThreadFilter.isPendingThread(thread, meUuid)) {
                                // This adapter goes straight onto the list and is never stored in
                                // activity.adapter. So a later emission still sees the previous
                                // adapter, or none, when it decides whether to reuse.
                                val adapter2 =
                                    LikeNotificationAdapter(activity, activity.meName, thread.reason)
                                activity.findViewById<RecyclerView>(R.id.messages).adapter =
                                        adapter2
                                // Each update takes the first element of the storyUser pair as the
                                // notification's user and redraws the list.
                                activity.viewModel.storyUser.observe(activity) { users ->
                                    adapter2.user = users.first
                                    adapter2.notifyDataSetChanged()
                                }
                            } else {
                                // The old adapter is detached first. Removing its snapshot
                                // listener stops it from receiving changes for the previous
                                // thread, and its image click listener is dropped.
                                val oldAdapter = activity.adapter
                                if (oldAdapter != null) {
                                    oldAdapter.imageClickListener = null
                                    oldAdapter.listenerRegistration?.remove()
                                }
                                // The query reads the thread's Messages subcollection newest first,
                                // so the first page holds the latest messages and later pages older
                                // ones. For example, thread id "abc" reads Threads_prod/abc/Messages.
                                val query =
                                    FirebaseFirestore.getInstance().collection("Threads_prod/$threadId/Messages")
                                        .orderBy("timestamp", Query.Direction.DESCENDING)
                                // The new adapter is stored in activity.adapter before the list
                                // receives it, so the assignment below and the later run block
                                // both use the new instance.
                                activity.adapter =
                                        ChatAdapter(
                                            activity,
                                            uuid,
                                            meUuid,
                                            meFbUid,
                                            meName,
                                            userName,
                                            query,
                                            activity,
                                            thread,
                                            activity.viewModel.loading
                                        )
                                // The loading state is observed before the first page is
                                // requested, so the LOADING_INITIAL value set below reaches
                                // LoadingStateObserver.
                                activity.adapter?.loadingState?.observe(
                                    activity,
                                    Observer(LoadingStateObserver(activity))
                                )
                                activity.findViewById<RecyclerView>(R.id.messages).adapter =
                                        activity.adapter
                                // The list's current layout manager is cast to
                                // LinearLayoutManager, which throws if another type is set. With
                                // reverseLayout, item 0 sits at the bottom. That item is the
                                // newest message from the descending query, and older pages appear
                                // above it.
                                val layoutManager =
                                    activity.findViewById<RecyclerView>(R.id.messages).layoutManager as LinearLayoutManager
                                layoutManager.stackFromEnd = true
                                layoutManager.reverseLayout = true
                                activity.findViewById<RecyclerView>(R.id.messages).layoutManager = layoutManager
                                // The steps run in a set order. isLoading and LOADING_INITIAL are
                                // set before the first page is requested. Then any snapshot
                                // listener already on this adapter is removed before a new one is
                                // added, so the adapter holds one live registration.
                                activity.adapter?.run {
                                    isLoading = true
                                    loadingState.value = LoadingState.LOADING_INITIAL
                                    pager.loadNextPage(pageSize, QuerySnapshotLambda(this))
                                    listenerRegistration?.remove()
                                    listenerRegistration = provideQuery().addSnapshotListener(observer)
                                }
                            }
                        }
                    }
                    // These rules compare isBlockedByOther exactly. Input and buttons are enabled
                    // only when it is false, while the grey tint and raised elevation apply only
                    // when it is true. They run for every non-null thread, whichever adapter path
                    // was taken above.
                    with(activity) {
                        findViewById<EditText>(R.id.inputText).visibility =
                                if (thread.isBlockedByOther == false) View.VISIBLE else View.INVISIBLE
                        findViewById<ConstraintLayout>(R.id.user_layout).isEnabled =
                                thread.isBlockedByOther == false
                        findViewById<FloatingActionButton>(R.id.chooseFile).isEnabled =
                                thread.isBlockedByOther == false
                        findViewById<FloatingActionButton>(R.id.sendMessage).isEnabled =
                                thread.isBlockedByOther == false
                        findViewById<FloatingActionButton>(R.id.chooseGif).isEnabled =
                                thread.isBlockedByOther == false
                        findViewById<FloatingActionButton>(R.id.showMoreButtons).isEnabled =
                                thread.isBlockedByOther == false
                        if (thread.isBlockedByOther == true) {
                            // The grey tint and 16 elevation are only ever applied here; no branch
                            // resets them.
                            findViewById<FloatingActionButton>(R.id.showMoreButtons).backgroundTintList =
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(activity, R.color.lightGrey)
                                    )
                            findViewById<FloatingActionButton>(R.id.sendMessage).elevation = 16.0f
                            findViewById<FloatingActionButton>(R.id.showMoreButtons).elevation =
                                    16.0f
                        }
                    }
                }
                // The same observer instance is passed on every kind-0 emission that gets past the
                // early return, so it is attached only once.
                activity.viewModel.notifications.observe(activity, pushMessageObserver)
            }

            // Mirrors a Boolean into the pull-to-refresh spinner: true shows it and false hides
            // it. requireView throws if the fragment has no view at that moment.
            1 -> {
                val fragment: DiscoveryFragment = target as DiscoveryFragment
                val isRefreshing: Boolean = value as Boolean
                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing =
                        isRefreshing
            }

            // OpenChatEvent opens ChatActivity with the extras that kind 0 reads back from the
            // intent, then closes this screen. ErrorEvent keeps the screen open and shows a
            // snackbar. Any other event just closes it.
            2 -> {
                val activity: UsersMatchedActivity = target as UsersMatchedActivity
                val usersMatchedEvent: UsersMatchedEvent = value as UsersMatchedEvent
                when (usersMatchedEvent) {
                    is UsersMatchedEvent.OpenChatEvent -> {
                        AppUtils.startActivityWithExtras(
                            activity,
                            ChatActivity::class.java,
                            arrayOf(Pair(
                                "user_uuid",
                                usersMatchedEvent.userUuid
                            ),
                            Pair(
                                "thread_uuid",
                                usersMatchedEvent.threadUuid
                            ),
                            Pair(
                                "me_uuid",
                                usersMatchedEvent.meUuid
                            ),
                            Pair(
                                "me_fb_uid",
                                usersMatchedEvent.meFbUid
                            ),
                            Pair(
                                "me_name",
                                usersMatchedEvent.meName
                            ))
                        )
                        activity.finish()
                    }

                    is UsersMatchedEvent.ErrorEvent -> {
                        // The error message is passed as a format argument to R.string.error, so
                        // the resource decides where the message appears in the snackbar text.
                        activity.getString(
                            R.string.error,
                            usersMatchedEvent.errorMessage
                        )?.let { activity.showSnackbar(it) }
                    }

                    else -> {
                        activity.finish()
                    }
                }
            }

            // A null response shows 0. Otherwise the count is shown as its decimal string, so a
            // count of 5 becomes "5".
            3 -> {
                val bottomSheetDialog = target as BoostMessageBottomSheet
                val boostResponseModel = value as BoostResponseModel?
                bottomSheetDialog.requireView().findViewById<TextView>(R.id.boostCountText)
                    .text = (boostResponseModel?.count ?: 0).toString()
            }

            else -> {
                // Binds the whole venue screen from one BusinessModel. Each emission rebuilds the
                // stories adapter and decoration, so the binding can run again whenever the model
                // changes.
                val activity = target as VenueDetailActivity
                val businessModel = value as BusinessModel
                // The previous decoration is removed first, which keeps a single spacing
                // decoration from this object on the list. Without this step, every emission would
                // add one more decoration and the spacing would add up.
                storiesDecoration?.let {
                    activity.findViewById<RecyclerView>(R.id.stories).removeItemDecoration(it)
                }
                // Only inBusiness exactly true picks the stories_list_margin_middle_add dimension
                // as the first argument. False or null picks stories_list_margin, and the second
                // argument is the same in both cases.
                if (businessModel.inBusiness == true) {
                    activity.findViewById<RecyclerView>(R.id.stories)
                        .addItemDecoration(
                            EdgeInnerSpacingDecoration(
                                activity.getResources()
                                    .getDimensionPixelSize(R.dimen.stories_list_margin_middle_add),
                                activity.getResources()
                                    .getDimensionPixelSize(R.dimen.stories_list_margin_middle)
                            )
                        )
                } else {
                    activity.findViewById<RecyclerView>(R.id.stories)
                        .addItemDecoration(
                            EdgeInnerSpacingDecoration(
                                activity.getResources()
                                    .getDimensionPixelSize(R.dimen.stories_list_margin),
                                activity.getResources()
                                    .getDimensionPixelSize(R.dimen.stories_list_margin_middle)
                            )
                        )
                }
                // addItemDecoration appends to the end, so the last index holds the decoration
                // just added above.
                activity.findViewById<RecyclerView>(R.id.stories).let {
                    storiesDecoration = it.getItemDecorationAt(it.itemDecorationCount - 1)
                }
                // The third argument is true when the venue has stories or inBusiness is true, and
                // the fourth treats a null inBusiness as false. A new PeopleAdapters replaces the
                // old one on every emission.
                activity.peopleAdapters = PeopleAdapters(
                    null,
                    activity,
                    (businessModel.hasStories == true || businessModel.inBusiness == true),
                    businessModel.inBusiness ?: false
                )
                activity.findViewById<RecyclerView>(R.id.stories).adapter =
                        activity.peopleAdapters?.concatAdapter
                // When titleImage is null, the image view is not touched, so a picture from an
                // earlier emission can remain. Otherwise a thumbnail request for the same image,
                // with the same crop and no animation, is attached to the main request.
                activity.titleImage = businessModel.titleImage
                if (activity.titleImage != null) {
                    val thumbnailRequest = Glide.with(activity).load(activity.titleImage).apply(
                        RequestOptions().centerCrop().dontAnimate()
                    )
                    Glide.with(activity).load(businessModel.titleImage)
                        .thumbnail(thumbnailRequest)
                        .apply(
                            RequestOptions().centerCrop().dontAnimate()
                        )
                        .into(activity.findViewById<ShapeableImageView>(R.id.businessImage))
                }
                activity.findViewById<TextView>(R.id.itemName).text = businessModel.name
                activity.findViewById<TextView>(R.id.likeCount).text =
                        businessModel.likes.toString()
                // The distance is converted to Double before it is formatted.
                activity.findViewById<TextView>(R.id.itemDistance).text =
                        activity.formatDistance(businessModel.distance.toDouble())
                activity.findViewById<TextView>(R.id.cityName).text = businessModel.addressName
                // Only isOpen exactly true shows the open icon; false and null both show the
                // closed one.
                if (businessModel.isOpen == true) {
                    activity.findViewById<ImageView>(R.id.itemOnline)
                        .setImageResource(R.drawable.venue_online_true)
                } else {
                    activity.findViewById<ImageView>(R.id.itemOnline)
                        .setImageResource(R.drawable.venue_online_false)
                }
                // Only like exactly true shows the filled favourite icon; false and null show the
                // empty one.
                activity.findViewById<ImageButton>(R.id.favorite).setImageResource(
                    if (businessModel.like == true) R.drawable.ic_venue_favorite_true else R.drawable.ic_venue_favorite_false
                )
                // Enabled only when inVenue and isOpen are both true and inBusiness is exactly
                // false. For example, inVenue true, isOpen true and inBusiness null leave the
                // button disabled.
                activity.findViewById<AppCompatButton>(R.id.visitButton).isEnabled =
                        businessModel.inVenue == true && businessModel.isOpen == true && businessModel.inBusiness == false
                activity.findViewById<TextView>(R.id.itemDistance)
                    .setOnClickListener(VenueDirectionsListener(activity, businessModel))
                activity.findViewById<TextView>(R.id.cityName)
                    .setOnClickListener(ChipOrVenueClickListener(1, activity, businessModel))
                activity.findViewById<ImageView>(R.id.mapPin)
                    .setOnClickListener(VenueMapListener(activity, businessModel))
                // With null openHours, no adapter is set and the list keeps whatever it showed
                // before. The adapter is attached before its items are assigned.
                businessModel.openHours?.let {
                    val openHoursAdapter = OpenHoursAdapter()
                    activity.findViewById<RecyclerView>(R.id.open_hours)
                        .adapter = openHoursAdapter
                    openHoursAdapter.items = it
                }
                // Each contact button follows the same pattern. A null or empty value shows the
                // false icon, and no listener is attached in that case. Otherwise the true icon is
                // shown and a click listener is set with this business model.
                if (businessModel.telephone.isNullOrEmpty()) {
                    activity.findViewById<ImageButton>(R.id.phone)
                        .setImageResource(R.drawable.ic_phone_false)
                } else {
                    activity.findViewById<ImageButton>(R.id.phone)
                        .setImageResource(R.drawable.ic_phone_true)
                    activity.findViewById<ImageButton>(R.id.phone)
                        .setOnClickListener(ClickDispatcher(activity, businessModel, 1))
                }
                if (businessModel.instagram.isNullOrEmpty()) {
                    activity.findViewById<ImageButton>(R.id.instagram)
                        .setImageResource(R.drawable.ic_instagram_false)
                } else {
                    activity.findViewById<ImageButton>(R.id.instagram)
                        .setImageResource(R.drawable.ic_instagram_true)
                    activity.findViewById<ImageButton>(R.id.instagram)
                        .setOnClickListener(InstagramClickListener(activity, businessModel))
                }
                // The Facebook and web listeners both get 3 as their first argument.
                if (businessModel.facebook.isNullOrEmpty()) {
                    activity.findViewById<ImageButton>(R.id.facebook)
                        .setImageResource(R.drawable.ic_facebook_false)
                } else {
                    activity.findViewById<ImageButton>(R.id.facebook)
                        .setImageResource(R.drawable.ic_facebook_true)
                    activity.findViewById<ImageButton>(R.id.facebook)
                        .setOnClickListener(FacebookClickListener(3, activity, businessModel))
                }
                if (businessModel.web.isNullOrEmpty()) {
                    activity.findViewById<ImageButton>(R.id.web)
                        .setImageResource(R.drawable.ic_web_false)
                } else {
                    activity.findViewById<ImageButton>(R.id.web)
                        .setImageResource(R.drawable.ic_web_true)
                    activity.findViewById<ImageButton>(R.id.web)
                        .setOnClickListener(WebClickListener(3, activity, businessModel))
                }
                // The report listener is set for every venue, whatever its contact fields hold.
                activity.findViewById<ImageView>(R.id.reportProblem).setOnClickListener(
                    ReportClickListener(activity, businessModel, 1)
                )
            }
        }
    }
}
