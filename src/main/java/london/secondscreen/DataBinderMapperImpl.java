/*
 * Maps Android layout resource ids and view tags to the binding classes for this app's layouts, so
 * the AndroidX data binding runtime can build a binding object for an inflated view. getDataBinder
 * turns a resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP and uses that
 * number to pick one of two switch methods. That method checks the root view's tag against one
 * expected string before it constructs the matching BindingImpl class. getLayoutId goes the other
 * way, from a tag string back to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString names bindable-property ids through InnerBrLookup. All lookup tables are
 * static, filled once in static initializers and only read afterwards.
 */
package london.secondscreen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import london.secondscreen.databinding.ActivityArtistProfileBindingImpl;
import london.secondscreen.databinding.ActivityMainBindingImpl;
import london.secondscreen.databinding.ActivitySplashBindingImpl;
import london.secondscreen.databinding.ActivityStartBindingImpl;
import london.secondscreen.databinding.ActivityUserProfileBindingImpl;
import london.secondscreen.databinding.AdsListRowBindingImpl;
import london.secondscreen.databinding.ArtistsListHeaderBindingImpl;
import london.secondscreen.databinding.ArtistsListItemBindingImpl;
import london.secondscreen.databinding.CategoryListRowBindingImpl;
import london.secondscreen.databinding.ChatListFromBindingImpl;
import london.secondscreen.databinding.ChatListRowBindingImpl;
import london.secondscreen.databinding.ChatListToBindingImpl;
import london.secondscreen.databinding.CommentListRowBindingImpl;
import london.secondscreen.databinding.ContactsListRowBindingImpl;
import london.secondscreen.databinding.EventDetailRowBindingImpl;
import london.secondscreen.databinding.EventsListRowBindingImpl;
import london.secondscreen.databinding.FragmentArtistsListBindingImpl;
import london.secondscreen.databinding.FragmentCategoryBindingImpl;
import london.secondscreen.databinding.FragmentChangePasswordBindingImpl;
import london.secondscreen.databinding.FragmentChatBindingImpl;
import london.secondscreen.databinding.FragmentComingSoonBindingImpl;
import london.secondscreen.databinding.FragmentConfirmNewsletterBindingImpl;
import london.secondscreen.databinding.FragmentCreatePostBindingImpl;
import london.secondscreen.databinding.FragmentDetailPostBindingImpl;
import london.secondscreen.databinding.FragmentEditProfileBindingImpl;
import london.secondscreen.databinding.FragmentEventsBindingImpl;
import london.secondscreen.databinding.FragmentFlagPostBindingImpl;
import london.secondscreen.databinding.FragmentForgotPasswordBindingImpl;
import london.secondscreen.databinding.FragmentGalleryBindingImpl;
import london.secondscreen.databinding.FragmentLineupBindingImpl;
import london.secondscreen.databinding.FragmentLoginBindingImpl;
import london.secondscreen.databinding.FragmentMapsBindingImpl;
import london.secondscreen.databinding.FragmentMessageBindingImpl;
import london.secondscreen.databinding.FragmentNotificationsBindingImpl;
import london.secondscreen.databinding.FragmentNotificationsSettingsBindingImpl;
import london.secondscreen.databinding.FragmentPlaylistBindingImpl;
import london.secondscreen.databinding.FragmentPostsBindingImpl;
import london.secondscreen.databinding.FragmentSearchBindingImpl;
import london.secondscreen.databinding.FragmentSettingsBindingImpl;
import london.secondscreen.databinding.FragmentSignupBindingImpl;
import london.secondscreen.databinding.FragmentSignupSocialBindingImpl;
import london.secondscreen.databinding.FragmentSitemapBindingImpl;
import london.secondscreen.databinding.FragmentSuAvatarBindingImpl;
import london.secondscreen.databinding.FragmentSuBirthdayBindingImpl;
import london.secondscreen.databinding.FragmentSuConfirmNewsletterBindingImpl;
import london.secondscreen.databinding.FragmentSuCountryBindingImpl;
import london.secondscreen.databinding.FragmentSuEmailBindingImpl;
import london.secondscreen.databinding.FragmentSuFirstLastNameBindingImpl;
import london.secondscreen.databinding.FragmentSuForgotPasswordBindingImpl;
import london.secondscreen.databinding.FragmentSuGenderBindingImpl;
import london.secondscreen.databinding.FragmentSuLoginBindingImpl;
import london.secondscreen.databinding.FragmentSuPasswordBindingImpl;
import london.secondscreen.databinding.FragmentSuPolicyBindingImpl;
import london.secondscreen.databinding.FragmentSuStartBindingImpl;
import london.secondscreen.databinding.FragmentSuUserNameBindingImpl;
import london.secondscreen.databinding.FragmentUsersBindingImpl;
import london.secondscreen.databinding.FragmentVotesBindingImpl;
import london.secondscreen.databinding.GalleryListRowBindingImpl;
import london.secondscreen.databinding.LineupsListHeaderBindingImpl;
import london.secondscreen.databinding.LineupsListItem2BindingImpl;
import london.secondscreen.databinding.LineupsListItemBindingImpl;
import london.secondscreen.databinding.LoadingMoreBindingImpl;
import london.secondscreen.databinding.MapPointLayoutBindingImpl;
import london.secondscreen.databinding.MapsListRowBindingImpl;
import london.secondscreen.databinding.MenuButtonBindingImpl;
import london.secondscreen.databinding.NotificationListRowBindingImpl;
import london.secondscreen.databinding.PlaylistRowBindingImpl;
import london.secondscreen.databinding.PointsAutocompleteItemBindingImpl;
import london.secondscreen.databinding.PostDetailListRowBindingImpl;
import london.secondscreen.databinding.PostsListRowBindingImpl;
import london.secondscreen.databinding.SearchArtistsListRowBindingImpl;
import london.secondscreen.databinding.SearchEventsListRowBindingImpl;
import london.secondscreen.databinding.SearchLineupsListRowBindingImpl;
import london.secondscreen.databinding.SearchUsersListRowBindingImpl;
import london.secondscreen.databinding.SongsItemHeaderBindingImpl;
import london.secondscreen.databinding.SongsItemPollHeaderBindingImpl;
import london.secondscreen.databinding.SongsItemRowBindingImpl;
import london.secondscreen.databinding.SuCountryListItemBindingImpl;
import london.secondscreen.databinding.SuGenderListItemBindingImpl;
import london.secondscreen.databinding.ThumbnailListRowBindingImpl;
import london.secondscreen.databinding.UsersAutocompleteItemBindingImpl;
import london.secondscreen.databinding.UsersListRowBindingImpl;

/**
 * Holds no instance state: every table it reads is static, so any one instance can serve every
 * call. collectDependencies returns a second mapper from the androidx base-adapters library as
 * this mapper's dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal ids start at 1, not 0. SparseIntArray.get returns 0 for a key it does not hold, and
     * getDataBinder treats 0 as "not a layout of this module", so 0 must never be a real id here.
     * The 82 ids run from 1 to 82 with no gaps, in alphabetical order of layout name. They are
     * compile-time constants because they serve as case labels. Each must keep matching both its
     * put in the static block and its case in one of the two switch methods.
     */
    private static final int LAYOUT_ACTIVITYARTISTPROFILE = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_ACTIVITYSPLASH = 3;

    private static final int LAYOUT_ACTIVITYSTART = 4;

    private static final int LAYOUT_ACTIVITYUSERPROFILE = 5;

    private static final int LAYOUT_ADSLISTROW = 6;

    private static final int LAYOUT_ARTISTSLISTHEADER = 7;

    private static final int LAYOUT_ARTISTSLISTITEM = 8;

    private static final int LAYOUT_CATEGORYLISTROW = 9;

    private static final int LAYOUT_CHATLISTFROM = 10;

    private static final int LAYOUT_CHATLISTROW = 11;

    private static final int LAYOUT_CHATLISTTO = 12;

    private static final int LAYOUT_COMMENTLISTROW = 13;

    private static final int LAYOUT_CONTACTSLISTROW = 14;

    private static final int LAYOUT_EVENTDETAILROW = 15;

    private static final int LAYOUT_EVENTSLISTROW = 16;

    private static final int LAYOUT_FRAGMENTARTISTSLIST = 17;

    private static final int LAYOUT_FRAGMENTCATEGORY = 18;

    private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 19;

    private static final int LAYOUT_FRAGMENTCHAT = 20;

    private static final int LAYOUT_FRAGMENTCOMINGSOON = 21;

    private static final int LAYOUT_FRAGMENTCONFIRMNEWSLETTER = 22;

    private static final int LAYOUT_FRAGMENTCREATEPOST = 23;

    private static final int LAYOUT_FRAGMENTDETAILPOST = 24;

    private static final int LAYOUT_FRAGMENTEDITPROFILE = 25;

    private static final int LAYOUT_FRAGMENTEVENTS = 26;

    private static final int LAYOUT_FRAGMENTFLAGPOST = 27;

    private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 28;

    private static final int LAYOUT_FRAGMENTGALLERY = 29;

    private static final int LAYOUT_FRAGMENTLINEUP = 30;

    private static final int LAYOUT_FRAGMENTLOGIN = 31;

    private static final int LAYOUT_FRAGMENTMAPS = 32;

    private static final int LAYOUT_FRAGMENTMESSAGE = 33;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 34;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS = 35;

    private static final int LAYOUT_FRAGMENTPLAYLIST = 36;

    private static final int LAYOUT_FRAGMENTPOSTS = 37;

    private static final int LAYOUT_FRAGMENTSEARCH = 38;

    private static final int LAYOUT_FRAGMENTSETTINGS = 39;

    private static final int LAYOUT_FRAGMENTSIGNUP = 40;

    private static final int LAYOUT_FRAGMENTSIGNUPSOCIAL = 41;

    private static final int LAYOUT_FRAGMENTSITEMAP = 42;

    private static final int LAYOUT_FRAGMENTSUAVATAR = 43;

    private static final int LAYOUT_FRAGMENTSUBIRTHDAY = 44;

    private static final int LAYOUT_FRAGMENTSUCONFIRMNEWSLETTER = 45;

    private static final int LAYOUT_FRAGMENTSUCOUNTRY = 46;

    private static final int LAYOUT_FRAGMENTSUEMAIL = 47;

    private static final int LAYOUT_FRAGMENTSUFIRSTLASTNAME = 48;

    private static final int LAYOUT_FRAGMENTSUFORGOTPASSWORD = 49;

    /**
     * Id 50 is the last one handled by internalGetViewDataBinding0, because (50 - 1) / 50 = 0 in
     * integer division. Inserting a layout earlier in the sequence shifts this id and every later
     * one up by one. This layout would then become 51, and its case would have to move to the
     * second switch method.
     */
    private static final int LAYOUT_FRAGMENTSUGENDER = 50;

    /**
     * Id 51 is the first of group 1, since (51 - 1) / 50 = 1. From here through 82, the cases live
     * in internalGetViewDataBinding1.
     */
    private static final int LAYOUT_FRAGMENTSULOGIN = 51;

    private static final int LAYOUT_FRAGMENTSUPASSWORD = 52;

    private static final int LAYOUT_FRAGMENTSUPOLICY = 53;

    private static final int LAYOUT_FRAGMENTSUSTART = 54;

    private static final int LAYOUT_FRAGMENTSUUSERNAME = 55;

    private static final int LAYOUT_FRAGMENTUSERS = 56;

    private static final int LAYOUT_FRAGMENTVOTES = 57;

    private static final int LAYOUT_GALLERYLISTROW = 58;

    private static final int LAYOUT_LINEUPSLISTHEADER = 59;

    private static final int LAYOUT_LINEUPSLISTITEM = 60;

    /**
     * lineups_list_item_2 sorts directly after lineups_list_item because the shorter name is a
     * prefix of the longer one, so it takes the next id, 61.
     */
    private static final int LAYOUT_LINEUPSLISTITEM2 = 61;

    private static final int LAYOUT_LOADINGMORE = 62;

    private static final int LAYOUT_MAPPOINTLAYOUT = 63;

    private static final int LAYOUT_MAPSLISTROW = 64;

    private static final int LAYOUT_MENUBUTTON = 65;

    private static final int LAYOUT_NOTIFICATIONLISTROW = 66;

    private static final int LAYOUT_PLAYLISTROW = 67;

    private static final int LAYOUT_POINTSAUTOCOMPLETEITEM = 68;

    private static final int LAYOUT_POSTDETAILLISTROW = 69;

    private static final int LAYOUT_POSTSLISTROW = 70;

    private static final int LAYOUT_SEARCHARTISTSLISTROW = 71;

    private static final int LAYOUT_SEARCHEVENTSLISTROW = 72;

    private static final int LAYOUT_SEARCHLINEUPSLISTROW = 73;

    private static final int LAYOUT_SEARCHUSERSLISTROW = 74;

    private static final int LAYOUT_SONGSITEMHEADER = 75;

    private static final int LAYOUT_SONGSITEMPOLLHEADER = 76;

    private static final int LAYOUT_SONGSITEMROW = 77;

    private static final int LAYOUT_SUCOUNTRYLISTITEM = 78;

    private static final int LAYOUT_SUGENDERLISTITEM = 79;

    private static final int LAYOUT_THUMBNAILLISTROW = 80;

    private static final int LAYOUT_USERSAUTOCOMPLETEITEM = 81;

    /**
     * The highest id, 82, equals the number of layouts and the starting capacity given to both
     * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Any id of 101 or more would give
     * methodIndex 2, and the dispatcher in getDataBinder has no case for that value.
     */
    private static final int LAYOUT_USERSLISTROW = 82;

    /**
     * Translates R.layout resource ids into the dense 1..82 range above. The resource values are
     * set by the build, not by this class. A SparseIntArray keeps both int keys and int values
     * unboxed. The 82 passed in is only the starting capacity; the array grows if more entries are
     * put. Both getDataBinder overloads read this table.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

    static {
        // Runs once when the class is initialized, before any getDataBinder call can read the
        // table. Each line pairs one R.layout id with the constant of the same layout. A layout
        // missing from this block would make getDataBinder return null for it. If two lines used
        // the same R.layout key, the later value would replace the earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_artist_profile, LAYOUT_ACTIVITYARTISTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_list_row, LAYOUT_ADSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artists_list_header, LAYOUT_ARTISTSLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.artists_list_item, LAYOUT_ARTISTSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_list_row, LAYOUT_CATEGORYLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_from, LAYOUT_CHATLISTFROM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_row, LAYOUT_CHATLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_to, LAYOUT_CHATLISTTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_list_row, LAYOUT_COMMENTLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contacts_list_row, LAYOUT_CONTACTSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_detail_row, LAYOUT_EVENTDETAILROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.events_list_row, LAYOUT_EVENTSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artists_list, LAYOUT_FRAGMENTARTISTSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coming_soon, LAYOUT_FRAGMENTCOMINGSOON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_newsletter, LAYOUT_FRAGMENTCONFIRMNEWSLETTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_post, LAYOUT_FRAGMENTCREATEPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_post, LAYOUT_FRAGMENTDETAILPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_events, LAYOUT_FRAGMENTEVENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_flag_post, LAYOUT_FRAGMENTFLAGPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lineup, LAYOUT_FRAGMENTLINEUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maps, LAYOUT_FRAGMENTMAPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications_settings, LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_posts, LAYOUT_FRAGMENTPOSTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup, LAYOUT_FRAGMENTSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_social, LAYOUT_FRAGMENTSIGNUPSOCIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sitemap, LAYOUT_FRAGMENTSITEMAP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_avatar, LAYOUT_FRAGMENTSUAVATAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_birthday, LAYOUT_FRAGMENTSUBIRTHDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_confirm_newsletter, LAYOUT_FRAGMENTSUCONFIRMNEWSLETTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_country, LAYOUT_FRAGMENTSUCOUNTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_email, LAYOUT_FRAGMENTSUEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_first_last_name, LAYOUT_FRAGMENTSUFIRSTLASTNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_forgot_password, LAYOUT_FRAGMENTSUFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_gender, LAYOUT_FRAGMENTSUGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_login, LAYOUT_FRAGMENTSULOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_password, LAYOUT_FRAGMENTSUPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_policy, LAYOUT_FRAGMENTSUPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_start, LAYOUT_FRAGMENTSUSTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_su_user_name, LAYOUT_FRAGMENTSUUSERNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_users, LAYOUT_FRAGMENTUSERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_votes, LAYOUT_FRAGMENTVOTES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_list_row, LAYOUT_GALLERYLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineups_list_header, LAYOUT_LINEUPSLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineups_list_item, LAYOUT_LINEUPSLISTITEM);
        // The resource name lineups_list_item_2 keeps its trailing digit. For the same reason its
        // tag later reads lineups_list_item_2_0, with the usual _0 appended after the whole name.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineups_list_item_2, LAYOUT_LINEUPSLISTITEM2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_more, LAYOUT_LOADINGMORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_point_layout, LAYOUT_MAPPOINTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maps_list_row, LAYOUT_MAPSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_button, LAYOUT_MENUBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_row, LAYOUT_NOTIFICATIONLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_row, LAYOUT_PLAYLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.points_autocomplete_item, LAYOUT_POINTSAUTOCOMPLETEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_detail_list_row, LAYOUT_POSTDETAILLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.posts_list_row, LAYOUT_POSTSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_artists_list_row, LAYOUT_SEARCHARTISTSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_events_list_row, LAYOUT_SEARCHEVENTSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_lineups_list_row, LAYOUT_SEARCHLINEUPSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_users_list_row, LAYOUT_SEARCHUSERSLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songs_item_header, LAYOUT_SONGSITEMHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songs_item_poll_header, LAYOUT_SONGSITEMPOLLHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songs_item_row, LAYOUT_SONGSITEMROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.su_country_list_item, LAYOUT_SUCOUNTRYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.su_gender_list_item, LAYOUT_SUGENDERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumbnail_list_row, LAYOUT_THUMBNAILLISTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_autocomplete_item, LAYOUT_USERSAUTOCOMPLETEITEM);
        // Last of the 82 puts. Three counts must agree: the puts here, the LAYOUT_ constants, and
        // the cases across both switch methods. Otherwise some ids resolve with no case to build
        // them and fall through to null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.users_list_row, LAYOUT_USERSLISTROW);
    }

    /**
     * Builds the binding for a single root view inflated from layoutId. The path runs resource id
     * to internal id, then a null-tag check, then a choice of switch method from the internal id,
     * then a tag compare inside that method before the constructor runs. Returns null when
     * layoutId is not one of this module's layouts. Throws when the layout is known but the view's
     * tag is missing or does not match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId that is not in the table yields 0, SparseIntArray's default for absent keys.
        // Foreign or unknown layouts therefore fall straight through to the final return null
        // without the view being touched.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A positive value means the layout belongs to this module; every stored value lies
        // between 1 and 82.
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout id is known to belong here. For unknown
            // layouts the view is never inspected, so a view without a tag is not an error in that
            // case. view must be non-null on this branch, since getTag is called on it.
            final Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root has no tag cannot be matched to a binding class. This
                // case raises a RuntimeException, unlike a tag that is present but wrong, which
                // each switch case reports as an IllegalArgumentException.
                throw new RuntimeException("view must have a tag");
            }
            // layouts are split across lookup methods in groups of 50
            int methodIndex = (localizedLayoutId - 1) / 50;
            // Example: internal id 17 gives (17 - 1) / 50 = 0 and goes to
            // internalGetViewDataBinding0. Internal id 57 gives 56 / 50 = 1 and goes to
            // internalGetViewDataBinding1. With ids limited to 1..82, only 0 and 1 can occur,
            // which is why the switch has no default.
            switch (methodIndex) {
                case 0: {
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case 1: {
                    // Passes the original internal id, not an offset from 51, because the second
                    // method's case labels are the full constants from 51 to 82.
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for layouts unknown to this mapper. It would also be reached for any methodIndex
        // above 1.
        return null;
    }

    /**
     * Handles internal ids 1 through 50. Each case compares the root view's tag with one fixed
     * string of the form layout/<name>_0. On a match it constructs the binding from the given
     * component and view; on a mismatch it throws, putting the received tag in the message. The
     * compare is written literal-first, so a null tag or a tag that is not a String simply fails
     * to match instead of throwing a NullPointerException or ClassCastException.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
            View view, int internalId, Object tag) {
        switch(internalId) {
                // Every case below follows this shape. The component argument is passed through
                // unchanged, and this method places no condition on it; any handling of a null
                // component is left to the binding constructor.
                case LAYOUT_ACTIVITYARTISTPROFILE: {
                    if ("layout/activity_artist_profile_0".equals(tag)) {
                        return new ActivityArtistProfileBindingImpl(component, view);
                    }
                    // Throwing instead of returning null means a tag mismatch shows up at binding
                    // time. This covers a view from a different layout or a view whose tag was
                    // replaced. The caller does not receive a null binding it would then have to
                    // check.
                    throw new IllegalArgumentException("The tag for activity_artist_profile is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSTART: {
                    if ("layout/activity_start_0".equals(tag)) {
                        return new ActivityStartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYUSERPROFILE: {
                    if ("layout/activity_user_profile_0".equals(tag)) {
                        return new ActivityUserProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
                }
                case LAYOUT_ADSLISTROW: {
                    if ("layout/ads_list_row_0".equals(tag)) {
                        return new AdsListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ads_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_ARTISTSLISTHEADER: {
                    if ("layout/artists_list_header_0".equals(tag)) {
                        return new ArtistsListHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for artists_list_header is invalid. Received: " + tag);
                }
                case LAYOUT_ARTISTSLISTITEM: {
                    if ("layout/artists_list_item_0".equals(tag)) {
                        return new ArtistsListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for artists_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_CATEGORYLISTROW: {
                    if ("layout/category_list_row_0".equals(tag)) {
                        return new CategoryListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for category_list_row is invalid. Received: " + tag);
                }
                // chat_list_from here and chat_list_to at id 12 are separate layouts with their
                // own binding classes and tags. A view built from one cannot be bound with the
                // other's class, since its tag would fail this check.
                case LAYOUT_CHATLISTFROM: {
                    if ("layout/chat_list_from_0".equals(tag)) {
                        return new ChatListFromBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_list_from is invalid. Received: " + tag);
                }
                case LAYOUT_CHATLISTROW: {
                    if ("layout/chat_list_row_0".equals(tag)) {
                        return new ChatListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_CHATLISTTO: {
                    if ("layout/chat_list_to_0".equals(tag)) {
                        return new ChatListToBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for chat_list_to is invalid. Received: " + tag);
                }
                case LAYOUT_COMMENTLISTROW: {
                    if ("layout/comment_list_row_0".equals(tag)) {
                        return new CommentListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for comment_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_CONTACTSLISTROW: {
                    if ("layout/contacts_list_row_0".equals(tag)) {
                        return new ContactsListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for contacts_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_EVENTDETAILROW: {
                    if ("layout/event_detail_row_0".equals(tag)) {
                        return new EventDetailRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for event_detail_row is invalid. Received: " + tag);
                }
                case LAYOUT_EVENTSLISTROW: {
                    if ("layout/events_list_row_0".equals(tag)) {
                        return new EventsListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for events_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTARTISTSLIST: {
                    if ("layout/fragment_artists_list_0".equals(tag)) {
                        return new FragmentArtistsListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_artists_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCATEGORY: {
                    if ("layout/fragment_category_0".equals(tag)) {
                        return new FragmentCategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCHANGEPASSWORD: {
                    if ("layout/fragment_change_password_0".equals(tag)) {
                        return new FragmentChangePasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCHAT: {
                    if ("layout/fragment_chat_0".equals(tag)) {
                        return new FragmentChatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOMINGSOON: {
                    if ("layout/fragment_coming_soon_0".equals(tag)) {
                        return new FragmentComingSoonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_coming_soon is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCONFIRMNEWSLETTER: {
                    if ("layout/fragment_confirm_newsletter_0".equals(tag)) {
                        return new FragmentConfirmNewsletterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_confirm_newsletter is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCREATEPOST: {
                    if ("layout/fragment_create_post_0".equals(tag)) {
                        return new FragmentCreatePostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_create_post is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTDETAILPOST: {
                    if ("layout/fragment_detail_post_0".equals(tag)) {
                        return new FragmentDetailPostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail_post is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTEDITPROFILE: {
                    if ("layout/fragment_edit_profile_0".equals(tag)) {
                        return new FragmentEditProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTEVENTS: {
                    if ("layout/fragment_events_0".equals(tag)) {
                        return new FragmentEventsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFLAGPOST: {
                    if ("layout/fragment_flag_post_0".equals(tag)) {
                        return new FragmentFlagPostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_flag_post is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTFORGOTPASSWORD: {
                    if ("layout/fragment_forgot_password_0".equals(tag)) {
                        return new FragmentForgotPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTGALLERY: {
                    if ("layout/fragment_gallery_0".equals(tag)) {
                        return new FragmentGalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTLINEUP: {
                    if ("layout/fragment_lineup_0".equals(tag)) {
                        return new FragmentLineupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lineup is invalid. Received: " + tag);
                }
                // fragment_login (id 31) and fragment_su_login (id 51) are distinct layouts with
                // distinct tags and binding classes, and they fall into different switch methods.
                case LAYOUT_FRAGMENTLOGIN: {
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMAPS: {
                    if ("layout/fragment_maps_0".equals(tag)) {
                        return new FragmentMapsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_maps is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMESSAGE: {
                    if ("layout/fragment_message_0".equals(tag)) {
                        return new FragmentMessageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONS: {
                    if ("layout/fragment_notifications_0".equals(tag)) {
                        return new FragmentNotificationsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS: {
                    if ("layout/fragment_notifications_settings_0".equals(tag)) {
                        return new FragmentNotificationsSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_settings is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPLAYLIST: {
                    if ("layout/fragment_playlist_0".equals(tag)) {
                        return new FragmentPlaylistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTPOSTS: {
                    if ("layout/fragment_posts_0".equals(tag)) {
                        return new FragmentPostsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_posts is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSEARCH: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSIGNUP: {
                    if ("layout/fragment_signup_0".equals(tag)) {
                        return new FragmentSignupBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSIGNUPSOCIAL: {
                    if ("layout/fragment_signup_social_0".equals(tag)) {
                        return new FragmentSignupSocialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_signup_social is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSITEMAP: {
                    if ("layout/fragment_sitemap_0".equals(tag)) {
                        return new FragmentSitemapBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sitemap is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUAVATAR: {
                    if ("layout/fragment_su_avatar_0".equals(tag)) {
                        return new FragmentSuAvatarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_avatar is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUBIRTHDAY: {
                    if ("layout/fragment_su_birthday_0".equals(tag)) {
                        return new FragmentSuBirthdayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_birthday is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUCONFIRMNEWSLETTER: {
                    if ("layout/fragment_su_confirm_newsletter_0".equals(tag)) {
                        return new FragmentSuConfirmNewsletterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_confirm_newsletter is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUCOUNTRY: {
                    if ("layout/fragment_su_country_0".equals(tag)) {
                        return new FragmentSuCountryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_country is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUEMAIL: {
                    if ("layout/fragment_su_email_0".equals(tag)) {
                        return new FragmentSuEmailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_email is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUFIRSTLASTNAME: {
                    if ("layout/fragment_su_first_last_name_0".equals(tag)) {
                        return new FragmentSuFirstLastNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_first_last_name is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUFORGOTPASSWORD: {
                    if ("layout/fragment_su_forgot_password_0".equals(tag)) {
                        return new FragmentSuForgotPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_forgot_password is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUGENDER: {
                    if ("layout/fragment_su_gender_0".equals(tag)) {
                        return new FragmentSuGenderBindingImpl(component, view);
                    }
                    // Last case of the first group, id 50. The next layout in sequence,
                    // fragment_su_login, is handled by the second method.
                    throw new IllegalArgumentException("The tag for fragment_su_gender is invalid. Received: " + tag);
                }
        }
        // Reached only if an internal id outside 1..50 is passed in. getDataBinder's division
        // sends only ids in this range here.
        return null;
    }

    /**
     * Uses the same pattern as internalGetViewDataBinding0, for internal ids 51 through 82. The
     * ids are not renumbered for this method, so its cases use the shared LAYOUT_ constants
     * directly. Each case still throws IllegalArgumentException on a tag mismatch and returns a
     * new binding on a match.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
            View view, int internalId, Object tag) {
        switch(internalId) {
                // First case of group 1, id 51.
                case LAYOUT_FRAGMENTSULOGIN: {
                    if ("layout/fragment_su_login_0".equals(tag)) {
                        return new FragmentSuLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_login is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUPASSWORD: {
                    if ("layout/fragment_su_password_0".equals(tag)) {
                        return new FragmentSuPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_password is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUPOLICY: {
                    if ("layout/fragment_su_policy_0".equals(tag)) {
                        return new FragmentSuPolicyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_policy is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUSTART: {
                    if ("layout/fragment_su_start_0".equals(tag)) {
                        return new FragmentSuStartBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_start is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSUUSERNAME: {
                    if ("layout/fragment_su_user_name_0".equals(tag)) {
                        return new FragmentSuUserNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_su_user_name is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTUSERS: {
                    if ("layout/fragment_users_0".equals(tag)) {
                        return new FragmentUsersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_users is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTVOTES: {
                    if ("layout/fragment_votes_0".equals(tag)) {
                        return new FragmentVotesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_votes is invalid. Received: " + tag);
                }
                case LAYOUT_GALLERYLISTROW: {
                    if ("layout/gallery_list_row_0".equals(tag)) {
                        return new GalleryListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_LINEUPSLISTHEADER: {
                    if ("layout/lineups_list_header_0".equals(tag)) {
                        return new LineupsListHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lineups_list_header is invalid. Received: " + tag);
                }
                case LAYOUT_LINEUPSLISTITEM: {
                    if ("layout/lineups_list_item_0".equals(tag)) {
                        return new LineupsListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lineups_list_item is invalid. Received: " + tag);
                }
                // The tag for lineups_list_item_2 reads layout/lineups_list_item_2_0. The layout
                // name is kept whole and _0 is appended after it, so the two trailing digit groups
                // must stay separate. The same string appears as a key in InnerLayoutIdLookup.
                case LAYOUT_LINEUPSLISTITEM2: {
                    if ("layout/lineups_list_item_2_0".equals(tag)) {
                        return new LineupsListItem2BindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for lineups_list_item_2 is invalid. Received: " + tag);
                }
                case LAYOUT_LOADINGMORE: {
                    if ("layout/loading_more_0".equals(tag)) {
                        return new LoadingMoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for loading_more is invalid. Received: " + tag);
                }
                case LAYOUT_MAPPOINTLAYOUT: {
                    if ("layout/map_point_layout_0".equals(tag)) {
                        return new MapPointLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for map_point_layout is invalid. Received: " + tag);
                }
                case LAYOUT_MAPSLISTROW: {
                    if ("layout/maps_list_row_0".equals(tag)) {
                        return new MapsListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for maps_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_MENUBUTTON: {
                    if ("layout/menu_button_0".equals(tag)) {
                        return new MenuButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_button is invalid. Received: " + tag);
                }
                case LAYOUT_NOTIFICATIONLISTROW: {
                    if ("layout/notification_list_row_0".equals(tag)) {
                        return new NotificationListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for notification_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_PLAYLISTROW: {
                    if ("layout/playlist_row_0".equals(tag)) {
                        return new PlaylistRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for playlist_row is invalid. Received: " + tag);
                }
                case LAYOUT_POINTSAUTOCOMPLETEITEM: {
                    if ("layout/points_autocomplete_item_0".equals(tag)) {
                        return new PointsAutocompleteItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for points_autocomplete_item is invalid. Received: " + tag);
                }
                case LAYOUT_POSTDETAILLISTROW: {
                    if ("layout/post_detail_list_row_0".equals(tag)) {
                        return new PostDetailListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for post_detail_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_POSTSLISTROW: {
                    if ("layout/posts_list_row_0".equals(tag)) {
                        return new PostsListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for posts_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_SEARCHARTISTSLISTROW: {
                    if ("layout/search_artists_list_row_0".equals(tag)) {
                        return new SearchArtistsListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_artists_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_SEARCHEVENTSLISTROW: {
                    if ("layout/search_events_list_row_0".equals(tag)) {
                        return new SearchEventsListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_events_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_SEARCHLINEUPSLISTROW: {
                    if ("layout/search_lineups_list_row_0".equals(tag)) {
                        return new SearchLineupsListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_lineups_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_SEARCHUSERSLISTROW: {
                    if ("layout/search_users_list_row_0".equals(tag)) {
                        return new SearchUsersListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_users_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_SONGSITEMHEADER: {
                    if ("layout/songs_item_header_0".equals(tag)) {
                        return new SongsItemHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for songs_item_header is invalid. Received: " + tag);
                }
                case LAYOUT_SONGSITEMPOLLHEADER: {
                    if ("layout/songs_item_poll_header_0".equals(tag)) {
                        return new SongsItemPollHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for songs_item_poll_header is invalid. Received: " + tag);
                }
                case LAYOUT_SONGSITEMROW: {
                    if ("layout/songs_item_row_0".equals(tag)) {
                        return new SongsItemRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for songs_item_row is invalid. Received: " + tag);
                }
                case LAYOUT_SUCOUNTRYLISTITEM: {
                    if ("layout/su_country_list_item_0".equals(tag)) {
                        return new SuCountryListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for su_country_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_SUGENDERLISTITEM: {
                    if ("layout/su_gender_list_item_0".equals(tag)) {
                        return new SuGenderListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for su_gender_list_item is invalid. Received: " + tag);
                }
                case LAYOUT_THUMBNAILLISTROW: {
                    if ("layout/thumbnail_list_row_0".equals(tag)) {
                        return new ThumbnailListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for thumbnail_list_row is invalid. Received: " + tag);
                }
                case LAYOUT_USERSAUTOCOMPLETEITEM: {
                    if ("layout/users_autocomplete_item_0".equals(tag)) {
                        return new UsersAutocompleteItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for users_autocomplete_item is invalid. Received: " + tag);
                }
                // Last case, id 82. A new layout sorted after users_list_row would take 83 and
                // also belong to this method.
                case LAYOUT_USERSLISTROW: {
                    if ("layout/users_list_row_0".equals(tag)) {
                        return new UsersListRowBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for users_list_row is invalid. Received: " + tag);
                }
        }
        // Fallback when internalId is not among 51..82.
        return null;
    }

    /**
     * Multi-view overload that takes an array of root views. A null or empty array returns null at
     * once. For a known layout it checks only that the first view carries a tag, and throws when
     * it does not. With a tag present it still returns null, because no case here builds a binding
     * from several roots. An unknown layout also returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-to-internal lookup as the single-view overload, with 0 meaning the layout
        // is not one of this module's.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only views[0] is read. Later entries in the array are neither inspected nor checked
            // for null or for tags.
            final Object tag = views[0].getTag();
            if (tag == null) {
                // Same exception type and message as the single-view path, so a missing tag is
                // reported the same way by both overloads.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check: maps a tag string back to its R.layout id. A null tag and a tag
     * absent from the table both give 0. Callers cannot tell those two cases apart and must treat
     * 0 as "no layout".
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This line is the first use of InnerLayoutIdLookup.sKeys, so that nested class's static
        // block runs on the first getLayoutId call rather than when this class loads. Example:
        // "layout/fragment_votes_0" returns R.layout.fragment_votes, while "layout/fragment_votes"
        // without the _0 returns 0, because the key must match exactly.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw a NullPointerException, so the null check has to
        // come before the conversion to int.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a bindable-property id into its name through InnerBrLookup. SparseArray.get returns
     * null for keys it does not hold, so any id outside 0..42 yields null rather than throwing.
     * Example: id 0 gives "_all" and id 42 gives "viewModel".
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new list on each call, holding one freshly created base-adapters mapper; the
     * capacity of 1 matches that single entry. Each caller gets its own ArrayList, so changing the
     * returned list does not affect later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Written fully qualified because that class has the same simple name,
        // DataBinderMapperImpl, as this one, so an import would clash.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the tag-to-resource table that only getLayoutId reads. As a nested static class, its
     * map is built on first access. Java's class initialization rules make that build happen
     * exactly once, even if several threads call getLayoutId at the same moment.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the requested 82 up to a power-of-two table of 128 slots. At the default
         * load factor of 0.75 that table holds up to 96 entries, so filling all 82 causes no
         * resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);

        static {
            // Keys are the exact strings compared in the two switch methods, and values are the
            // R.layout ids also used as keys in INTERNAL_LAYOUT_ID_LOOKUP. If a tag changes in one
            // place but not the other, the round trip breaks: getLayoutId returns 0 for a tag the
            // switch still accepts, or the reverse.
            sKeys.put("layout/activity_artist_profile_0", R.layout.activity_artist_profile);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_start_0", R.layout.activity_start);
            sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
            sKeys.put("layout/ads_list_row_0", R.layout.ads_list_row);
            sKeys.put("layout/artists_list_header_0", R.layout.artists_list_header);
            sKeys.put("layout/artists_list_item_0", R.layout.artists_list_item);
            sKeys.put("layout/category_list_row_0", R.layout.category_list_row);
            sKeys.put("layout/chat_list_from_0", R.layout.chat_list_from);
            sKeys.put("layout/chat_list_row_0", R.layout.chat_list_row);
            sKeys.put("layout/chat_list_to_0", R.layout.chat_list_to);
            sKeys.put("layout/comment_list_row_0", R.layout.comment_list_row);
            sKeys.put("layout/contacts_list_row_0", R.layout.contacts_list_row);
            sKeys.put("layout/event_detail_row_0", R.layout.event_detail_row);
            sKeys.put("layout/events_list_row_0", R.layout.events_list_row);
            sKeys.put("layout/fragment_artists_list_0", R.layout.fragment_artists_list);
            sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
            sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
            sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
            sKeys.put("layout/fragment_coming_soon_0", R.layout.fragment_coming_soon);
            sKeys.put("layout/fragment_confirm_newsletter_0", R.layout.fragment_confirm_newsletter);
            sKeys.put("layout/fragment_create_post_0", R.layout.fragment_create_post);
            sKeys.put("layout/fragment_detail_post_0", R.layout.fragment_detail_post);
            sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
            sKeys.put("layout/fragment_events_0", R.layout.fragment_events);
            sKeys.put("layout/fragment_flag_post_0", R.layout.fragment_flag_post);
            sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
            sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
            sKeys.put("layout/fragment_lineup_0", R.layout.fragment_lineup);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_maps_0", R.layout.fragment_maps);
            sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
            sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
            sKeys.put("layout/fragment_notifications_settings_0", R.layout.fragment_notifications_settings);
            sKeys.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
            sKeys.put("layout/fragment_posts_0", R.layout.fragment_posts);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
            sKeys.put("layout/fragment_signup_0", R.layout.fragment_signup);
            sKeys.put("layout/fragment_signup_social_0", R.layout.fragment_signup_social);
            sKeys.put("layout/fragment_sitemap_0", R.layout.fragment_sitemap);
            sKeys.put("layout/fragment_su_avatar_0", R.layout.fragment_su_avatar);
            sKeys.put("layout/fragment_su_birthday_0", R.layout.fragment_su_birthday);
            sKeys.put("layout/fragment_su_confirm_newsletter_0", R.layout.fragment_su_confirm_newsletter);
            sKeys.put("layout/fragment_su_country_0", R.layout.fragment_su_country);
            sKeys.put("layout/fragment_su_email_0", R.layout.fragment_su_email);
            sKeys.put("layout/fragment_su_first_last_name_0", R.layout.fragment_su_first_last_name);
            sKeys.put("layout/fragment_su_forgot_password_0", R.layout.fragment_su_forgot_password);
            sKeys.put("layout/fragment_su_gender_0", R.layout.fragment_su_gender);
            sKeys.put("layout/fragment_su_login_0", R.layout.fragment_su_login);
            sKeys.put("layout/fragment_su_password_0", R.layout.fragment_su_password);
            sKeys.put("layout/fragment_su_policy_0", R.layout.fragment_su_policy);
            sKeys.put("layout/fragment_su_start_0", R.layout.fragment_su_start);
            sKeys.put("layout/fragment_su_user_name_0", R.layout.fragment_su_user_name);
            sKeys.put("layout/fragment_users_0", R.layout.fragment_users);
            sKeys.put("layout/fragment_votes_0", R.layout.fragment_votes);
            sKeys.put("layout/gallery_list_row_0", R.layout.gallery_list_row);
            sKeys.put("layout/lineups_list_header_0", R.layout.lineups_list_header);
            sKeys.put("layout/lineups_list_item_0", R.layout.lineups_list_item);
            // The _2 in the layout name stays, followed by the same _0 suffix every key carries.
            sKeys.put("layout/lineups_list_item_2_0", R.layout.lineups_list_item_2);
            sKeys.put("layout/loading_more_0", R.layout.loading_more);
            sKeys.put("layout/map_point_layout_0", R.layout.map_point_layout);
            sKeys.put("layout/maps_list_row_0", R.layout.maps_list_row);
            sKeys.put("layout/menu_button_0", R.layout.menu_button);
            sKeys.put("layout/notification_list_row_0", R.layout.notification_list_row);
            sKeys.put("layout/playlist_row_0", R.layout.playlist_row);
            sKeys.put("layout/points_autocomplete_item_0", R.layout.points_autocomplete_item);
            sKeys.put("layout/post_detail_list_row_0", R.layout.post_detail_list_row);
            sKeys.put("layout/posts_list_row_0", R.layout.posts_list_row);
            sKeys.put("layout/search_artists_list_row_0", R.layout.search_artists_list_row);
            sKeys.put("layout/search_events_list_row_0", R.layout.search_events_list_row);
            sKeys.put("layout/search_lineups_list_row_0", R.layout.search_lineups_list_row);
            sKeys.put("layout/search_users_list_row_0", R.layout.search_users_list_row);
            sKeys.put("layout/songs_item_header_0", R.layout.songs_item_header);
            sKeys.put("layout/songs_item_poll_header_0", R.layout.songs_item_poll_header);
            sKeys.put("layout/songs_item_row_0", R.layout.songs_item_row);
            sKeys.put("layout/su_country_list_item_0", R.layout.su_country_list_item);
            sKeys.put("layout/su_gender_list_item_0", R.layout.su_gender_list_item);
            sKeys.put("layout/thumbnail_list_row_0", R.layout.thumbnail_list_row);
            sKeys.put("layout/users_autocomplete_item_0", R.layout.users_autocomplete_item);
            // Last of the 82 keys, one per layout, matching the entries in
            // INTERNAL_LAYOUT_ID_LOOKUP one for one.
            sKeys.put("layout/users_list_row_0", R.layout.users_list_row);
        }
    }

    /**
     * Names for bindable-property ids, read only by convertBrIdToString and, like
     * InnerLayoutIdLookup, filled on first use. Keys 0 through 42 are dense. After _all the names
     * are in alphabetical order, and the capacity of 43 matches the count.
     */
    private static class InnerBrLookup {
        /**
         * SparseArray maps int keys to objects without boxing the key; get does a binary search
         * over its sorted keys.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(43);

        static {
            // Id 0 is _all, the property id the data binding library uses to signal that all
            // properties changed; named properties start at 1.
            sKeys.put(0, "_all");
            sKeys.put(1, "artist");
            sKeys.put(2, "blocked");
            sKeys.put(3, "category");
            sKeys.put(4, "chat");
            // click and clickListener are separate properties with separate ids, 5 and 6, so one
            // name never resolves to the other.
            sKeys.put(5, "click");
            sKeys.put(6, "clickListener");
            sKeys.put(7, "comment");
            sKeys.put(8, "coverImage");
            sKeys.put(9, "currentTime");
            sKeys.put(10, "dateFormat");
            sKeys.put(11, "dateFormatter");
            sKeys.put(12, "dayFormatter");
            sKeys.put(13, "distance");
            sKeys.put(14, "endDate");
            sKeys.put(15, "event");
            sKeys.put(16, "following");
            sKeys.put(17, "hourFormatter");
            sKeys.put(18, "item");
            sKeys.put(19, "liked");
            sKeys.put(20, "lineup");
            sKeys.put(21, "loading");
            sKeys.put(22, "message");
            sKeys.put(23, "months");
            sKeys.put(24, "myUser");
            sKeys.put(25, "myUserId");
            sKeys.put(26, "notification");
            sKeys.put(27, "numberOfComments");
            sKeys.put(28, "numberOfLikes");
            sKeys.put(29, "numberOfShares");
            sKeys.put(30, "poll");
            sKeys.put(31, "post");
            sKeys.put(32, "sizeRatio");
            sKeys.put(33, "song");
            sKeys.put(34, "stage");
            sKeys.put(35, "startDate");
            sKeys.put(36, "tagClick");
            sKeys.put(37, "text");
            sKeys.put(38, "timeFormat");
            sKeys.put(39, "user");
            sKeys.put(40, "userInfo");
            sKeys.put(41, "viewCount");
            // Highest id, 42. convertBrIdToString returns null for 43 and above, and for any
            // negative id.
            sKeys.put(42, "viewModel");
        }
    }
}
