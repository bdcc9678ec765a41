/*
 * Shows one story user per row. Each holder fetches that user's stories through
 * GetUserStoriesUseCase, shows the first image and runs a StoriesProgressView. The view's onNext
 * and onPrev callbacks move currentItem and crossfade in the matching image. When a user's
 * progress completes, the holder asks the host to scroll to the next user. Assigning a new list to
 * items reports the changes through autoNotify.
 */
package sk.bradedor.btrfly.ui.stories

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import arrow.core.Either
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import kotlin.properties.Delegates
import kotlinx.android.extensions.LayoutContainer
import sk.bradedor.android.core.ui.widget.inflate
import sk.bradedor.android.core.ui.widget.loadImageAsync
import sk.bradedor.btrfly.R
import sk.bradedor.btrfly.core.ui.seekbar.AutoUpdatableAdapter
import sk.bradedor.btrfly.core.ui.stories.StoriesProgressView
import sk.bradedor.btrfly.domain.models.StoryModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.bradedor.btrfly.domain.usecase.GetUserStoriesUseCase
import sk.bradedor.btrfly.ui.CustomGlideUrl

class StoryUsersAdapter(val interaction: StoryUserInteraction) : RecyclerView.Adapter<StoryUsersAdapter.StoryUserViewHolder>(), AutoUpdatableAdapter {

  /**
   * Implemented by the host, and called from a holder once the progress view reports completion.
   */
  interface StoryUserInteraction {
    fun scrollToNext()
  }


  /**
   * Only assigning a new list reaches autoNotify, with both the old and new list. Changing the
   * list in place sends no notification.
   */
  var items: List<StoryUserModel> by Delegates.observable<List<StoryUserModel>>(arrayListOf()) { _, oldList, newList ->
    autoNotify(this@StoryUsersAdapter, oldList, newList)
  }

  override fun getItemCount(): Int = items.size


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      StoryUserViewHolder(parent.inflate(R.layout.item_user_story), interaction)


  override fun onBindViewHolder(holder: StoryUserViewHolder, position: Int) {
    holder.bind(items[position])
  }



  class StoryUserViewHolder(override val containerView: View, val interaction: StoryUserInteraction) : RecyclerView.ViewHolder(containerView), LayoutContainer, StoriesProgressView.StoriesListener {

    /**
     * Index into storiesData of the story on screen. bind resets it to 0.
     */
    var currentItem = 0

    override fun onPrev() {

      // Stops at the first story, so the index never goes below zero.
      if (currentItem == 0) return
      --currentItem
      Glide.with(itemView.context)
              .load(storiesData[currentItem].url.takeIf { it.isNotEmpty() }?.let { CustomGlideUrl(url = it) })
              .apply(
                      RequestOptions()
                              .centerCrop()
                              .diskCacheStrategy(
                                      DiskCacheStrategy.ALL
                              )
              )
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(itemView.findViewById<View?>(R.id.image) as ImageView)

      println("Poloha: " + currentItem)
    }

    override fun onNext() {
      // The index moves before the load, so from story 0 the image at index 1 is requested.
      ++currentItem
      Glide.with(itemView.context)
              .load(storiesData[currentItem].url.takeIf { it.isNotEmpty() }?.let { CustomGlideUrl(url = it) })
              .apply(
                      RequestOptions()
                              .centerCrop()
                              .diskCacheStrategy(
                                      DiskCacheStrategy.ALL
                              )
              )
              .transition(DrawableTransitionOptions.withCrossFade())
              .into(itemView.findViewById<View?>(R.id.image) as ImageView)
      println("Poloha: " + currentItem)
    }


    /**
     * Fired by the progress view when its last segment finishes.
     */
    override fun onComplete() {
      interaction.scrollToNext()
    }


    /**
     * Stories of the bound user. The use case result replaces them.
     */
    private var storiesData : List<StoryModel> = listOf()
    /**
     * Id of the user this recycled holder currently shows. The async callback compares against it.
     */
    private var boundUserId : String? = null

    fun bind(user: StoryUserModel) {
      currentItem = 0
      boundUserId = user.id
      // Stories load asynchronously; the result of a user that a recycled holder no longer shows
      // is dropped.
      GetUserStoriesUseCase().subscribe(GetUserStoriesUseCase.Params(user.id, null, null)) {
       if (boundUserId != user.id) return@subscribe
       when(it) {
         is Either.Left -> {
           val failure = it.a
           println()
         }
         is Either.Right -> {
           val storyList = it.b
           storiesData = storyList
           // An empty story list leaves the image as it is.
           storyList.firstOrNull()?.let { first -> itemView.findViewById<ImageView>(R.id.image).loadImageAsync(first.url, RequestOptions().centerCrop()) }
           // One progress segment per story. Each lasts 12000 ms, so three stories run 36 seconds.
           itemView.findViewById<StoriesProgressView>(R.id.stories).setStoriesCount(it.b.size)
           itemView.findViewById<StoriesProgressView>(R.id.stories).setStoryDuration(12000L)
           // The holder is the listener, so the progress view's steps reach onNext, onPrev and
           // onComplete above.
           itemView.findViewById<StoriesProgressView>(R.id.stories).setStoriesListener(this)
           itemView.findViewById<StoriesProgressView>(R.id.stories).startStories()
           itemView.findViewById<View>(R.id.reverse).setOnClickListener(object : View.OnClickListener {
             override fun onClick(v: View) {
               println("Story adapter: reverse")
               // Handler() binds to the current thread's looper. reverse therefore runs after the
               // click handling returns, not inside it.
               Handler().post(object : Runnable {
                 override fun run() {
                   itemView.findViewById<StoriesProgressView>(R.id.stories).reverse()
                 }
               })
             }
           })
           itemView.findViewById<View>(R.id.skip).setOnClickListener(object : View.OnClickListener {
             override fun onClick(v: View) {
               println("Story adapter: skip")

               // skip is posted the same way as reverse, after the click returns.
               Handler().post(object : Runnable {
                 override fun run() {
                   itemView.findViewById<StoriesProgressView>(R.id.stories).skip()
                 }
               })
             }
           })
         }
       }
      }

    }

  }


}
