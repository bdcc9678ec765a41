/*
 * Maps the app's layout resource ids to their ViewDataBinding classes for the data binding
 * framework. A static SparseIntArray turns each resource id into a dense index from 1 to 43.
 * getDataBinder switches on that index, checks that the view's tag equals one exact
 * "layout/<name>_0" string, and builds the matching binding from the given component and view. Ids
 * missing from the table give null, while a known id with a null or mismatched tag throws.
 * collectDependencies adds the library's base-adapters mapper, and the multi-view overload only
 * checks the first view's tag.
 */
package sk.bradedor.btrfly;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import navigation.NavigationHelper;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TitleBinding;
import app.databinding.LanguageBinding;
import app.databinding.ContinueBinding;
import app.databinding.DateBinding;
import app.databinding.PhotoStepBinding;
import app.databinding.ConsentSettingsBinding;
import app.databinding.LocationBinding;
import app.databinding.ProfilePhotoBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ToolbarContainerBinding;
import app.databinding.ContactInfoBinding;
import app.databinding.EmailLoginBinding;
import app.databinding.GenderBinding;
import app.databinding.BioGeneratorBinding;
import app.databinding.PhoneEntryBinding;
import app.databinding.ProfileBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.ContactBindingImpl;
import app.databinding.GenderSelectionBindingImpl;
import app.databinding.ButtonBindingImpl;
import app.databinding.LoadingBindingImpl;
import app.databinding.BioGeneratorBindingImpl;
import app.databinding.NameInputBinding;
import app.databinding.ProfileBinding;
import app.databinding.ActionButtonBinding;
import app.databinding.ActivateScreenBinding;
import app.databinding.ChipBinding;
import app.databinding.ScreenBinding;
import app.databinding.GenderSelectionBinding2;
import app.databinding.UserCardsBinding;
import app.databinding.PhoneVerificationBinding;
import app.databinding.GuidanceBinding;
import app.databinding.ProgressBinding2;
import app.databinding.OptionsFeedbackBindingImpl;
import app.databinding.InterestsBindingImpl;
import app.databinding.CheckItemBindingImpl;
import app.databinding.FeedbackBindingImpl;
import app.databinding.LanguagesBindingImpl;
import app.databinding.ItemButtonBinding;
import app.databinding.OptionsBinding;
import app.databinding.PremiumBinding;
import app.databinding.DialogGenericBinding;
import app.databinding.BioProgressBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must stay
     * free to mean "layout not handled here". Each constant serves both as a table value and as a
     * switch label, so the values must stay unique.
     */
    private static final int LAYOUT_ACTIVITYBIOGENERATOR = 1;

    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

    private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 3;

    private static final int LAYOUT_ACTIVITYPRINCIPLES = 4;

    private static final int LAYOUT_ACTIVITYSUBSCRIPTIONS = 5;

    private static final int LAYOUT_ACTIVITYSUSPENDQUESTION = 6;

    private static final int LAYOUT_ACTIVITYUNSUSPENDED = 7;

    private static final int LAYOUT_ACTIVITYUSERSMATCHED = 8;

    /**
     * The indices follow the alphabetical order of the layout names: activities 1 to 8, then
     * bio_progress, dialogs, fragments and items.
     */
    private static final int LAYOUT_BIOPROGRESS = 9;

    private static final int LAYOUT_DIALOGCONFIRM = 10;

    private static final int LAYOUT_DIALOGGENERIC = 11;

    private static final int LAYOUT_DIALOGGENERICNEW = 12;

    private static final int LAYOUT_FRAGMENTACCEPTGDPR = 13;

    private static final int LAYOUT_FRAGMENTAUTH = 14;

    private static final int LAYOUT_FRAGMENTBIOGENERATORBONUS = 15;

    private static final int LAYOUT_FRAGMENTBIOGENERATORLANGUAGE = 16;

    private static final int LAYOUT_FRAGMENTBIOGENERATORMANDATORY = 17;

    private static final int LAYOUT_FRAGMENTBIOGENERATORRESULT = 18;

    private static final int LAYOUT_FRAGMENTCHOOSEGENDER = 19;

    private static final int LAYOUT_FRAGMENTDELETEACCOUNTINFO = 20;

    private static final int LAYOUT_FRAGMENTDELETEACCOUNTQUESTION = 21;

    private static final int LAYOUT_FRAGMENTDELETEACCOUNTREASON = 22;

    private static final int LAYOUT_FRAGMENTDELETEACCOUNTRESULT = 23;

    private static final int LAYOUT_FRAGMENTENTERDATE = 24;

    private static final int LAYOUT_FRAGMENTENTERLOCATION = 25;

    private static final int LAYOUT_FRAGMENTLOGINWITHEMAIL = 26;

    private static final int LAYOUT_FRAGMENTLOGINWITHPHONE = 27;

    private static final int LAYOUT_FRAGMENTLOOKINGFOR = 28;

    private static final int LAYOUT_FRAGMENTNAME = 29;

    private static final int LAYOUT_FRAGMENTONEDAY = 30;

    private static final int LAYOUT_FRAGMENTPHONENUMBERVERIFICATION = 31;

    private static final int LAYOUT_FRAGMENTPICKINTERESTS = 32;

    private static final int LAYOUT_FRAGMENTPICKLANGUAGES = 33;

    private static final int LAYOUT_FRAGMENTPREMIUM = 34;

    private static final int LAYOUT_FRAGMENTSETLANGUAGELEVEL = 35;

    private static final int LAYOUT_FRAGMENTSETMOREPHOTOS = 36;

    private static final int LAYOUT_FRAGMENTSETPROFILEPHOTO = 37;

    private static final int LAYOUT_FRAGMENTSHOWUSERSTHATAREINTERESTEDFORGENDER = 38;

    private static final int LAYOUT_ITEMADDPHOTO = 39;

    private static final int LAYOUT_ITEMBUTTONINTEREST = 40;

    private static final int LAYOUT_ITEMLANGUAGECHIP = 41;

    private static final int LAYOUT_ITEMPRINCIPLE = 42;

    /**
     * 43 is the highest index. Adding a layout takes a new constant, a put in the static block and
     * a switch case; without all three, its id falls through to null.
     */
    private static final int LAYOUT_ITEMPRINCIPLEOPTION = 43;

    /**
     * Keyed by R.layout resource id, with the dense index as the value. The initial capacity of 43
     * equals the number of puts below, so setup needs no growth. Because the field is public,
     * entries added elsewhere would also be recognised by getDataBinder.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

    static {
        // Runs once at class initialisation, before any getDataBinder call can read the table. A
        // repeated resource id here would overwrite its earlier index, and two ids given one index
        // would route to the same case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.activity_bio_generator, LAYOUT_ACTIVITYBIOGENERATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.activity_principles, LAYOUT_ACTIVITYPRINCIPLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.activity_subscriptions, LAYOUT_ACTIVITYSUBSCRIPTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.activity_suspend_question, LAYOUT_ACTIVITYSUSPENDQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.activity_unsuspended, LAYOUT_ACTIVITYUNSUSPENDED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.activity_users_matched, LAYOUT_ACTIVITYUSERSMATCHED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.bio_progress, LAYOUT_BIOPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.dialog_generic, LAYOUT_DIALOGGENERIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.dialog_generic_new, LAYOUT_DIALOGGENERICNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_accept_gdpr, LAYOUT_FRAGMENTACCEPTGDPR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_bio_generator_bonus, LAYOUT_FRAGMENTBIOGENERATORBONUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_bio_generator_language, LAYOUT_FRAGMENTBIOGENERATORLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_bio_generator_mandatory, LAYOUT_FRAGMENTBIOGENERATORMANDATORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_bio_generator_result, LAYOUT_FRAGMENTBIOGENERATORRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_choose_gender, LAYOUT_FRAGMENTCHOOSEGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_delete_account_info, LAYOUT_FRAGMENTDELETEACCOUNTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_delete_account_question, LAYOUT_FRAGMENTDELETEACCOUNTQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_delete_account_reason, LAYOUT_FRAGMENTDELETEACCOUNTREASON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_delete_account_result, LAYOUT_FRAGMENTDELETEACCOUNTRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_enter_date, LAYOUT_FRAGMENTENTERDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_enter_location, LAYOUT_FRAGMENTENTERLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_login_with_email, LAYOUT_FRAGMENTLOGINWITHEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_login_with_phone, LAYOUT_FRAGMENTLOGINWITHPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_looking_for, LAYOUT_FRAGMENTLOOKINGFOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_name, LAYOUT_FRAGMENTNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_one_day, LAYOUT_FRAGMENTONEDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_phone_number_verification, LAYOUT_FRAGMENTPHONENUMBERVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_pick_interests, LAYOUT_FRAGMENTPICKINTERESTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_pick_languages, LAYOUT_FRAGMENTPICKLANGUAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_premium, LAYOUT_FRAGMENTPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_set_language_level, LAYOUT_FRAGMENTSETLANGUAGELEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_set_more_photos, LAYOUT_FRAGMENTSETMOREPHOTOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_set_profile_photo, LAYOUT_FRAGMENTSETPROFILEPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.fragment_show_users_that_are_interested_for_gender, LAYOUT_FRAGMENTSHOWUSERSTHATAREINTERESTEDFORGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.item_add_photo, LAYOUT_ITEMADDPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.item_button_interest, LAYOUT_ITEMBUTTONINTEREST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.item_language_chip, LAYOUT_ITEMLANGUAGECHIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.item_principle, LAYOUT_ITEMPRINCIPLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(sk.simpleoffice.btrfly.app.R.layout.item_principle_option, LAYOUT_ITEMPRINCIPLEOPTION);
    }

    /**
     * Returns a fresh one-element list on every call, holding a new instance of the data binding
     * library's base-adapters mapper. This lets that mapper be consulted next to this one; the
     * capacity of 1 matches the single dependency.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves one root view. For example, an id missing from the table gives 0, fails the check
     * and returns null without reading the view, so that view may be untagged. A known id with a
     * null tag throws RuntimeException. A known id with a wrong tag throws
     * IllegalArgumentException, whose message is built by NavigationHelper.concat from a
     * layout-specific prefix and the received tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An absent key reads as 0 rather than throwing, which is why the next check tests for a
        // positive value.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only once the id is known to belong to this mapper, and it must be
            // non-null before any comparison below.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a new binding or throws. The switch uses only the dense
            // index, so only the static table depends on the R.layout values.
            switch(localizedLayoutId) {
                // Index 1, activity_bio_generator, yields a BioProgressBinding. Each
                // layout-to-class pairing is fixed here, not derived from the layout name.
                case  LAYOUT_ACTIVITYBIOGENERATOR: {
                    if ("layout/activity_bio_generator_0".equals(tag)) {
                        return new BioProgressBinding(component, view);
                    }
                    // The comparison is exact and case-sensitive, so a tag such as
                    // "layout/activity_bio_generator_1", or one with a trailing space, ends up
                    // here.
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for activity_bio_generator is invalid. Received: ", tag));
                }
                // Index 2, activity_change_password, builds ChangePasswordBinding from the same
                // component and view that were passed in.
                case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
                    if ("layout/activity_change_password_0".equals(tag)) {
                        return new ChangePasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for activity_change_password is invalid. Received: ", tag));
                }
                // Index 3 routes activity_delete_account to ToolbarContainerBinding.
                case  LAYOUT_ACTIVITYDELETEACCOUNT: {
                    if ("layout/activity_delete_account_0".equals(tag)) {
                        return new ToolbarContainerBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for activity_delete_account is invalid. Received: ", tag));
                }
                // Index 4, activity_principles, constructs ToolbarBindingImpl.
                case  LAYOUT_ACTIVITYPRINCIPLES: {
                    if ("layout/activity_principles_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for activity_principles is invalid. Received: ", tag));
                }
                // Index 5, activity_subscriptions, yields LoadingBindingImpl. Each call constructs
                // a new binding and nothing is cached, so two calls for one view give two separate
                // objects.
                case  LAYOUT_ACTIVITYSUBSCRIPTIONS: {
                    if ("layout/activity_subscriptions_0".equals(tag)) {
                        return new LoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for activity_subscriptions is invalid. Received: ", tag));
                }
                // Index 6: equals is called on the string literal, so a non-String tag such as an
                // Integer simply fails to match and reaches the IllegalArgumentException rather
                // than a ClassCastException.
                case  LAYOUT_ACTIVITYSUSPENDQUESTION: {
                    if ("layout/activity_suspend_question_0".equals(tag)) {
                        return new ProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for activity_suspend_question is invalid. Received: ", tag));
                }
                // Index 7, activity_unsuspended, builds ScreenBinding. The exception message
                // includes the received tag, which shows what the view was actually tagged with.
                case  LAYOUT_ACTIVITYUNSUSPENDED: {
                    if ("layout/activity_unsuspended_0".equals(tag)) {
                        return new ScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for activity_unsuspended is invalid. Received: ", tag));
                }
                // Index 8, the last activity layout, activity_users_matched, yields
                // UserCardsBinding.
                case  LAYOUT_ACTIVITYUSERSMATCHED: {
                    if ("layout/activity_users_matched_0".equals(tag)) {
                        return new UserCardsBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for activity_users_matched is invalid. Received: ", tag));
                }
                // Index 9 is bio_progress, the only layout name here without an activity_,
                // dialog_, fragment_ or item_ prefix; it builds ProgressBinding2.
                case  LAYOUT_BIOPROGRESS: {
                    if ("layout/bio_progress_0".equals(tag)) {
                        return new ProgressBinding2(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for bio_progress is invalid. Received: ", tag));
                }
                // Indices 10 to 12 are the dialog layouts, and dialog_confirm maps to
                // ItemButtonBinding.
                case  LAYOUT_DIALOGCONFIRM: {
                    if ("layout/dialog_confirm_0".equals(tag)) {
                        return new ItemButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for dialog_confirm is invalid. Received: ", tag));
                }
                // Index 11, dialog_generic, gives DialogGenericBinding.
                case  LAYOUT_DIALOGGENERIC: {
                    if ("layout/dialog_generic_0".equals(tag)) {
                        return new DialogGenericBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for dialog_generic is invalid. Received: ", tag));
                }
                // dialog_generic_new, index 12, has its own key and tag, so a view tagged
                // "layout/dialog_generic_0" but passed under this id is rejected.
                case  LAYOUT_DIALOGGENERICNEW: {
                    if ("layout/dialog_generic_new_0".equals(tag)) {
                        return new ContinueBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for dialog_generic_new is invalid. Received: ", tag));
                }
                // Index 13 starts the fragment layouts, which run through index 38;
                // fragment_accept_gdpr builds ConsentSettingsBinding.
                case  LAYOUT_FRAGMENTACCEPTGDPR: {
                    if ("layout/fragment_accept_gdpr_0".equals(tag)) {
                        return new ConsentSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_accept_gdpr is invalid. Received: ", tag));
                }
                // Index 14, fragment_auth, yields ContactInfoBinding. A null tag never reaches
                // this point, because it was rejected with RuntimeException before the switch.
                case  LAYOUT_FRAGMENTAUTH: {
                    if ("layout/fragment_auth_0".equals(tag)) {
                        return new ContactInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_auth is invalid. Received: ", tag));
                }
                // Indices 15 to 18 cover the four fragment_bio_generator_* layouts, each bound to
                // a different class; the bonus layout uses BioGeneratorBinding.
                case  LAYOUT_FRAGMENTBIOGENERATORBONUS: {
                    if ("layout/fragment_bio_generator_bonus_0".equals(tag)) {
                        return new BioGeneratorBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_bio_generator_bonus is invalid. Received: ", tag));
                }
                // Index 16, the language layout of that group, constructs ContactBindingImpl.
                case  LAYOUT_FRAGMENTBIOGENERATORLANGUAGE: {
                    if ("layout/fragment_bio_generator_language_0".equals(tag)) {
                        return new ContactBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_bio_generator_language is invalid. Received: ", tag));
                }
                // Index 17, the mandatory layout, constructs BioGeneratorBindingImpl rather than
                // the BioGeneratorBinding used for index 15.
                case  LAYOUT_FRAGMENTBIOGENERATORMANDATORY: {
                    if ("layout/fragment_bio_generator_mandatory_0".equals(tag)) {
                        return new BioGeneratorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_bio_generator_mandatory is invalid. Received: ", tag));
                }
                // Index 18, the result layout, yields ActionButtonBinding.
                case  LAYOUT_FRAGMENTBIOGENERATORRESULT: {
                    if ("layout/fragment_bio_generator_result_0".equals(tag)) {
                        return new ActionButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_bio_generator_result is invalid. Received: ", tag));
                }
                // Index 19, fragment_choose_gender, yields GenderSelectionBinding2, while
                // fragment_looking_for at index 28 uses GenderSelectionBindingImpl.
                case  LAYOUT_FRAGMENTCHOOSEGENDER: {
                    if ("layout/fragment_choose_gender_0".equals(tag)) {
                        return new GenderSelectionBinding2(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_choose_gender is invalid. Received: ", tag));
                }
                // Indices 20 to 23 are the fragment_delete_account_* layouts, and the info layout
                // maps to OptionsFeedbackBindingImpl.
                case  LAYOUT_FRAGMENTDELETEACCOUNTINFO: {
                    if ("layout/fragment_delete_account_info_0".equals(tag)) {
                        return new OptionsFeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_delete_account_info is invalid. Received: ", tag));
                }
                // Index 21, the question layout, yields FeedbackBindingImpl.
                case  LAYOUT_FRAGMENTDELETEACCOUNTQUESTION: {
                    if ("layout/fragment_delete_account_question_0".equals(tag)) {
                        return new FeedbackBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_delete_account_question is invalid. Received: ", tag));
                }
                // Index 22, the reason layout, yields OptionsBinding.
                case  LAYOUT_FRAGMENTDELETEACCOUNTREASON: {
                    if ("layout/fragment_delete_account_reason_0".equals(tag)) {
                        return new OptionsBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_delete_account_reason is invalid. Received: ", tag));
                }
                // Index 23, the result layout, yields TitleBinding and closes the delete-account
                // group.
                case  LAYOUT_FRAGMENTDELETEACCOUNTRESULT: {
                    if ("layout/fragment_delete_account_result_0".equals(tag)) {
                        return new TitleBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_delete_account_result is invalid. Received: ", tag));
                }
                // Trace for index 24: R.layout.fragment_enter_date looks up to 24, the tag
                // "layout/fragment_enter_date_0" matches, and a new DateBinding is returned.
                case  LAYOUT_FRAGMENTENTERDATE: {
                    if ("layout/fragment_enter_date_0".equals(tag)) {
                        return new DateBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_enter_date is invalid. Received: ", tag));
                }
                // Index 25, fragment_enter_location, yields LocationBinding.
                case  LAYOUT_FRAGMENTENTERLOCATION: {
                    if ("layout/fragment_enter_location_0".equals(tag)) {
                        return new LocationBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_enter_location is invalid. Received: ", tag));
                }
                // Indices 26 and 27 are the two login layouts, and the email layout gives
                // EmailLoginBinding.
                case  LAYOUT_FRAGMENTLOGINWITHEMAIL: {
                    if ("layout/fragment_login_with_email_0".equals(tag)) {
                        return new EmailLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_login_with_email is invalid. Received: ", tag));
                }
                // Index 27, the phone login layout, gives PhoneEntryBinding; it is separate from
                // the verification layout at index 31.
                case  LAYOUT_FRAGMENTLOGINWITHPHONE: {
                    if ("layout/fragment_login_with_phone_0".equals(tag)) {
                        return new PhoneEntryBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_login_with_phone is invalid. Received: ", tag));
                }
                // Index 28, fragment_looking_for, builds GenderSelectionBindingImpl.
                case  LAYOUT_FRAGMENTLOOKINGFOR: {
                    if ("layout/fragment_looking_for_0".equals(tag)) {
                        return new GenderSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_looking_for is invalid. Received: ", tag));
                }
                // Index 29, fragment_name, yields NameInputBinding. A tag of
                // "layout/fragment_name" without the _0 suffix throws instead.
                case  LAYOUT_FRAGMENTNAME: {
                    if ("layout/fragment_name_0".equals(tag)) {
                        return new NameInputBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_name is invalid. Received: ", tag));
                }
                // Index 30, fragment_one_day, yields ActivateScreenBinding.
                case  LAYOUT_FRAGMENTONEDAY: {
                    if ("layout/fragment_one_day_0".equals(tag)) {
                        return new ActivateScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_one_day is invalid. Received: ", tag));
                }
                // Index 31, fragment_phone_number_verification, yields PhoneVerificationBinding.
                case  LAYOUT_FRAGMENTPHONENUMBERVERIFICATION: {
                    if ("layout/fragment_phone_number_verification_0".equals(tag)) {
                        return new PhoneVerificationBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_phone_number_verification is invalid. Received: ", tag));
                }
                // Indices 32 and 33 are the two pick layouts, and fragment_pick_interests gives
                // InterestsBindingImpl.
                case  LAYOUT_FRAGMENTPICKINTERESTS: {
                    if ("layout/fragment_pick_interests_0".equals(tag)) {
                        return new InterestsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_pick_interests is invalid. Received: ", tag));
                }
                // Index 33, fragment_pick_languages, gives LanguagesBindingImpl, whereas
                // fragment_set_language_level at index 35 uses LanguageBinding.
                case  LAYOUT_FRAGMENTPICKLANGUAGES: {
                    if ("layout/fragment_pick_languages_0".equals(tag)) {
                        return new LanguagesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_pick_languages is invalid. Received: ", tag));
                }
                // Index 34, fragment_premium, yields PremiumBinding.
                case  LAYOUT_FRAGMENTPREMIUM: {
                    if ("layout/fragment_premium_0".equals(tag)) {
                        return new PremiumBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_premium is invalid. Received: ", tag));
                }
                // Index 35, fragment_set_language_level, yields LanguageBinding.
                case  LAYOUT_FRAGMENTSETLANGUAGELEVEL: {
                    if ("layout/fragment_set_language_level_0".equals(tag)) {
                        return new LanguageBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_set_language_level is invalid. Received: ", tag));
                }
                // Index 36, fragment_set_more_photos, yields PhotoStepBinding, separate from the
                // profile photo layout at index 37.
                case  LAYOUT_FRAGMENTSETMOREPHOTOS: {
                    if ("layout/fragment_set_more_photos_0".equals(tag)) {
                        return new PhotoStepBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_set_more_photos is invalid. Received: ", tag));
                }
                // Index 37, fragment_set_profile_photo, yields ProfilePhotoBinding.
                case  LAYOUT_FRAGMENTSETPROFILEPHOTO: {
                    if ("layout/fragment_set_profile_photo_0".equals(tag)) {
                        return new ProfilePhotoBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_set_profile_photo is invalid. Received: ", tag));
                }
                // Index 38, the last fragment, has the longest tag, and the literal must match the
                // layout name character for character.
                case  LAYOUT_FRAGMENTSHOWUSERSTHATAREINTERESTEDFORGENDER: {
                    if ("layout/fragment_show_users_that_are_interested_for_gender_0".equals(tag)) {
                        return new GenderBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for fragment_show_users_that_are_interested_for_gender is invalid. Received: ", tag));
                }
                // Indices 39 to 43 are the item_* layouts, and item_add_photo builds
                // ProfileBindingImpl.
                case  LAYOUT_ITEMADDPHOTO: {
                    if ("layout/item_add_photo_0".equals(tag)) {
                        return new ProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for item_add_photo is invalid. Received: ", tag));
                }
                // Index 40, item_button_interest, yields ButtonBindingImpl.
                case  LAYOUT_ITEMBUTTONINTEREST: {
                    if ("layout/item_button_interest_0".equals(tag)) {
                        return new ButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for item_button_interest is invalid. Received: ", tag));
                }
                // Index 41, item_language_chip, yields ChipBinding.
                case  LAYOUT_ITEMLANGUAGECHIP: {
                    if ("layout/item_language_chip_0".equals(tag)) {
                        return new ChipBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for item_language_chip is invalid. Received: ", tag));
                }
                // Index 42, item_principle, yields GuidanceBinding.
                case  LAYOUT_ITEMPRINCIPLE: {
                    if ("layout/item_principle_0".equals(tag)) {
                        return new GuidanceBinding(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for item_principle is invalid. Received: ", tag));
                }
                // Index 43, the highest index, item_principle_option, yields CheckItemBindingImpl.
                case  LAYOUT_ITEMPRINCIPLEOPTION: {
                    if ("layout/item_principle_option_0".equals(tag)) {
                        return new CheckItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(NavigationHelper.concat("The tag for item_principle_option is invalid. Received: ", tag));
                }
            }
        }
        // Every index from 1 to 43 is handled above, so this is reached when the lookup gives 0 or
        // a value that has no case.
        return null;
    }

    /**
     * Overload for layouts whose root is several views. It returns null for an empty array and
     * throws RuntimeException when a known layout's first view has no tag. Every other path
     * returns null, including a known layout with a tagged first view, so it never constructs a
     * binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked before indexing, so views[0] cannot throw ArrayIndexOutOfBoundsException; a null
        // array still fails here with NullPointerException.
        if(views.length == 0) {
            return null;
        }
        // This is the same lookup as in the single-view overload, where 0 means the id is not
        // handled.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined, and the later views in the array are never
            // read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
