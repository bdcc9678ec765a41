/*
 * Opens a user's profile detail by copying the launch intent's extras into arguments for the start
 * destination of a navigation graph hosted in a NavHostFragment. ExtrasBuilder turns a
 * StoryUserModel into key/value pairs whose keys match those that onCreate reads. onCreate always
 * forwards my_profile and user_id. Every other field is copied only when the screen shows someone
 * else's profile.
 */
package sk.bradedor.btrfly.ui.userdetail

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import app.observers.BaseActivity
import app.observers.PushNotificationViewModel
import app.ui.dialogs.UserDetailFragmentArgs
import app.viewmodel.ProfileDetailsViewModel
import sk.bradedor.btrfly.domain.models.StoryUserModel
import sk.simpleoffice.btrfly.app.R

class UserDetailActivity : BaseActivity() {

    override val viewModel: PushNotificationViewModel by viewModels<ProfileDetailsViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    object ExtrasBuilder {
        /**
         * Distance is passed as text, or as null when absent, which matches the getStringExtra
         * read in onCreate. These pairs do not include image_width, image_height or my_profile, so
         * those fall back to 0 and false.
         */
        fun buildExtras(user: StoryUserModel) = arrayOf(
            Pair("user_id", user.id),
            Pair("is_new", user.isNew),
            Pair("is_boosted", user.isBoosted),
            Pair("is_vip", user.isVip),
            Pair("user_avatar", user.avatar),
            Pair("user_job", user.job),
            Pair("user_name", user.name),
            Pair("user_age", user.age),
            Pair("user_distance", user.distance?.toString()),
            Pair("user_online", user.onlineStatus)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        val args = Bundle()
        // A missing my_profile extra counts as another user's profile.
        val isMyProfile = intent.getBooleanExtra("my_profile", false)
        args.putBoolean("my_profile", isMyProfile)
        args.putString("user_id", intent.getStringExtra("user_id"))



        // For another user's profile, each field is copied with a default for when it is missing:
        // false for flags and 0 for age and image size, while strings stay null. from_nearby is
        // always false from this screen.
        if (!isMyProfile) {
            args.putString(
                "user_avatar",
                intent.getStringExtra("user_avatar")
            )
            args.putString(
                "user_name",
                intent.getStringExtra("user_name")
            )
            args.putInt(
                "user_age",
                intent.getIntExtra("user_age", 0)
            )
            args.putString(
                "user_distance",
                intent.getStringExtra("user_distance")
            )
            args.putBoolean(
                "user_online",
                intent.getBooleanExtra("user_online", false)
            )
            args.putBoolean("from_nearby", false)


            args.putBoolean(
                "is_new",
                intent.getBooleanExtra("is_new", false)
            )
            args.putBoolean(
                "is_boosted",
                intent.getBooleanExtra("is_boosted", false)
            )
            args.putBoolean(
                "is_vip",
                intent.getBooleanExtra("is_vip", false)
            )

            args.putInt(
                "image_width",
                intent.getIntExtra("image_width", 0)
            )
            args.putInt(
                "image_height",
                intent.getIntExtra("image_height", 0)
            )

            args.putString(
                "user_job",
                intent.getStringExtra("user_job")
            )
        }

        // Get the arguments
        val args1 = UserDetailFragmentArgs.fromBundle(args)

        // The args bundle is handed to the graph's start destination.
        val fragment = NavHostFragment.create(R.xml.user_detail_navigation, args1.toBundle())

        supportFragmentManager.commit {
            replace(R.id.contentContainer, fragment)
        }

    }
}
