/*
 * Turns Android layout resource ids and root view tags into binding objects for 86 layouts, as a
 * subclass of the androidx DataBinderMapper. getDataBinder first maps an R.layout id to a dense
 * internal id through INTERNAL_LAYOUT_ID_LOOKUP and reads the root view's tag. It then passes both
 * to one of two switch methods, split at internal id 50, and a binding is built only when the tag
 * is exactly the string expected for that layout. getLayoutId goes the other way, from a tag
 * string to an R.layout id, and convertBrIdToString turns a variable id into its name; both read
 * static tables held in nested classes. collectDependencies names the androidx base adapters
 * mapper as the single dependency.
 */
package io.velbetia.gamechanger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.velbetia.gamechanger.databinding.ActivityMainBindingImpl;
import io.velbetia.gamechanger.databinding.AggregatedCondensedMatchItemBindingImpl;
import io.velbetia.gamechanger.databinding.AggregatedFeaturedMatchBindingImpl;
import io.velbetia.gamechanger.databinding.AggregatedMatchItemBindingImpl;
import io.velbetia.gamechanger.databinding.AggregatedNewsHeaderBindingImpl;
import io.velbetia.gamechanger.databinding.AggregatedNewsItemBindingImpl;
import io.velbetia.gamechanger.databinding.AggregatedNewsItemHorizontalBindingImpl;
import io.velbetia.gamechanger.databinding.AggregatedPromoItemBindingImpl;
import io.velbetia.gamechanger.databinding.BuyTabsFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemHeroBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemLargeBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemMediumBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetMatchItemSmallBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemCoverBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemSmallBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetNewsItemSmallCoverBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemCoverBindingImpl;
import io.velbetia.gamechanger.databinding.ContentWidgetVideoItemSmallCoverBindingImpl;
import io.velbetia.gamechanger.databinding.FeaturedMatchOptionOneBindingImpl;
import io.velbetia.gamechanger.databinding.FixtureMatchOptionOneBindingImpl;
import io.velbetia.gamechanger.databinding.FixtureMatchOptionThreeBindingImpl;
import io.velbetia.gamechanger.databinding.FixtureMatchOptionTwoBindingImpl;
import io.velbetia.gamechanger.databinding.FixtureResultOptionOneBindingImpl;
import io.velbetia.gamechanger.databinding.FixtureResultOptionThreeBindingImpl;
import io.velbetia.gamechanger.databinding.FixtureResultOptionTwoBindingImpl;
import io.velbetia.gamechanger.databinding.FragmentNewsTabsBindingImpl;
import io.velbetia.gamechanger.databinding.FragmentProOnboardingCompleteBindingImpl;
import io.velbetia.gamechanger.databinding.FragmentProOnboardingLocationBindingImpl;
import io.velbetia.gamechanger.databinding.FragmentProOnboardingLoginBindingImpl;
import io.velbetia.gamechanger.databinding.FragmentProOnboardingNotificationBindingImpl;
import io.velbetia.gamechanger.databinding.FragmentProOnboardingNotificationSettingsBindingImpl;
import io.velbetia.gamechanger.databinding.FragmentProOnboardingPrivacyBindingImpl;
import io.velbetia.gamechanger.databinding.FragmentProOnboardingWelcomeBindingImpl;
import io.velbetia.gamechanger.databinding.ItemViewArticleBindingImpl;
import io.velbetia.gamechanger.databinding.ItemViewMomentBindingImpl;
import io.velbetia.gamechanger.databinding.ItemViewStatBindingImpl;
import io.velbetia.gamechanger.databinding.LatestHeaderBindingImpl;
import io.velbetia.gamechanger.databinding.LayoutCountdownBindingImpl;
import io.velbetia.gamechanger.databinding.LayoutOnboardingLogoBindingImpl;
import io.velbetia.gamechanger.databinding.LineupPredictorFormationPickerItemBindingImpl;
import io.velbetia.gamechanger.databinding.MatchDayTakeoverItemBindingImpl;
import io.velbetia.gamechanger.databinding.OnboardingDialogCustomTitleBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreActivityBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreCommentaryFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreEmptyBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreFormFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreFormMatchItemBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreLatestNewsFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentrePredictionsFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreStatsFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreTeamTabBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreTitleBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreTodaysGameHeaderBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreTodaysGameItemBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreTodaysGamesFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchCentreWatchFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ProMatchesSeparatorBindingImpl;
import io.velbetia.gamechanger.databinding.ProTableColumnsBindingImpl;
import io.velbetia.gamechanger.databinding.ProTableFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ProTableRowBindingImpl;
import io.velbetia.gamechanger.databinding.ProTeamTabsFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.ShowAllNewsButtonItemBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowseFixtureHeaderBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowseFragmentLfcBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowseItemBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowseItemSmallBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowseMatchCollapsingHeaderBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowseMatchesRecyclerItemBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowsePlayerHeaderBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowsePlaylistHeaderBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowseSquadRecyclerItemBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2BrowseTextCollapsingHeaderBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2FixtureBrowseFragmentLfcBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2LatestMatchItemBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2NextLiveMatchHeroBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2NextVideoPopupBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2PlayerBrowseFragmentLfcBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2PlaylistFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2ScheduleFeaturedFragmentBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2ScheduleItemBindingImpl;
import io.velbetia.gamechanger.databinding.Videos2ScheduleStreamItemBindingImpl;
import io.velbetia.gamechanger.databinding.ViewOnboardingNotificationItemBindingImpl;
import io.velbetia.gamechanger.databinding.ViewOnboardingNotificationsPreviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Connects layout resources to their binding classes in both directions. It turns a layout id and
 * a tagged root view into a binding, turns a tag back into a layout id, and turns a variable id
 * into its name. The three tables and the two dispatch methods must list the same 86 layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 86 with no gaps and no repeats. The switch statements, the lookup
   * table capacity and the block split in getDataBinder all depend on this range. The split
   * between the two dispatch methods falls between 50 and 51.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Ids 2 to 8 cover the aggregated_ layouts. The constants follow the alphabetical order of the
   * resource names, which is why aggregated_condensed_match_item comes before
   * aggregated_featured_match. The values only have to be unique and fall in the ranges that the
   * block arithmetic in getDataBinder expects.
   */
  private static final int LAYOUT_AGGREGATEDCONDENSEDMATCHITEM = 2;

  private static final int LAYOUT_AGGREGATEDFEATUREDMATCH = 3;

  private static final int LAYOUT_AGGREGATEDMATCHITEM = 4;

  private static final int LAYOUT_AGGREGATEDNEWSHEADER = 5;

  private static final int LAYOUT_AGGREGATEDNEWSITEM = 6;

  private static final int LAYOUT_AGGREGATEDNEWSITEMHORIZONTAL = 7;

  private static final int LAYOUT_AGGREGATEDPROMOITEM = 8;

  /**
   * buy_tabs_fragment is the only b-prefixed layout, so it sits between the aggregated_ group
   * (ends at 8) and the content_widget_ group (starts at 10).
   */
  private static final int LAYOUT_BUYTABSFRAGMENT = 9;

  /**
   * Ids 10 to 20 are the content_widget_ layouts: four match item sizes, then four news item
   * variants, then three video item variants. Each one has its own binding class and its own
   * expected tag.
   */
  private static final int LAYOUT_CONTENTWIDGETMATCHITEMHERO = 10;

  private static final int LAYOUT_CONTENTWIDGETMATCHITEMLARGE = 11;

  private static final int LAYOUT_CONTENTWIDGETMATCHITEMMEDIUM = 12;

  private static final int LAYOUT_CONTENTWIDGETMATCHITEMSMALL = 13;

  private static final int LAYOUT_CONTENTWIDGETNEWSITEM = 14;

  private static final int LAYOUT_CONTENTWIDGETNEWSITEMCOVER = 15;

  private static final int LAYOUT_CONTENTWIDGETNEWSITEMSMALL = 16;

  private static final int LAYOUT_CONTENTWIDGETNEWSITEMSMALLCOVER = 17;

  private static final int LAYOUT_CONTENTWIDGETVIDEOITEM = 18;

  private static final int LAYOUT_CONTENTWIDGETVIDEOITEMCOVER = 19;

  private static final int LAYOUT_CONTENTWIDGETVIDEOITEMSMALLCOVER = 20;

  /**
   * Ids 21 to 27 follow name order, not the meaning of the word. As a result
   * fixture_match_option_three gets 23 and fixture_match_option_two gets 24, and the
   * fixture_result_ ids are ordered one, three, two in the same way.
   */
  private static final int LAYOUT_FEATUREDMATCHOPTIONONE = 21;

  private static final int LAYOUT_FIXTUREMATCHOPTIONONE = 22;

  private static final int LAYOUT_FIXTUREMATCHOPTIONTHREE = 23;

  private static final int LAYOUT_FIXTUREMATCHOPTIONTWO = 24;

  private static final int LAYOUT_FIXTURERESULTOPTIONONE = 25;

  private static final int LAYOUT_FIXTURERESULTOPTIONTHREE = 26;

  private static final int LAYOUT_FIXTURERESULTOPTIONTWO = 27;

  /**
   * Ids 28 to 35 are the fragment_ layouts that sort alphabetically here. fragment_tickets also
   * starts with fragment_ but is numbered 86, so a search for fragment ids by range alone would
   * miss it.
   */
  private static final int LAYOUT_FRAGMENTNEWSTABS = 28;

  private static final int LAYOUT_FRAGMENTPROONBOARDINGCOMPLETE = 29;

  private static final int LAYOUT_FRAGMENTPROONBOARDINGLOCATION = 30;

  private static final int LAYOUT_FRAGMENTPROONBOARDINGLOGIN = 31;

  private static final int LAYOUT_FRAGMENTPROONBOARDINGNOTIFICATION = 32;

  private static final int LAYOUT_FRAGMENTPROONBOARDINGNOTIFICATIONSETTINGS = 33;

  private static final int LAYOUT_FRAGMENTPROONBOARDINGPRIVACY = 34;

  private static final int LAYOUT_FRAGMENTPROONBOARDINGWELCOME = 35;

  /**
   * Ids 36 to 44 are single layouts of mixed prefixes, still in alphabetical order. They all fall
   * inside the first block, so their cases are in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMVIEWARTICLE = 36;

  private static final int LAYOUT_ITEMVIEWMOMENT = 37;

  private static final int LAYOUT_ITEMVIEWSTAT = 38;

  private static final int LAYOUT_LATESTHEADER = 39;

  private static final int LAYOUT_LAYOUTCOUNTDOWN = 40;

  private static final int LAYOUT_LAYOUTONBOARDINGLOGO = 41;

  private static final int LAYOUT_LINEUPPREDICTORFORMATIONPICKERITEM = 42;

  private static final int LAYOUT_MATCHDAYTAKEOVERITEM = 43;

  private static final int LAYOUT_ONBOARDINGDIALOGCUSTOMTITLE = 44;

  /**
   * Ids 45 to 50 begin the pro_match_centre_ group. That group is cut by the block boundary, so
   * its first six members are handled by internalGetViewDataBinding0 and the rest by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_PROMATCHCENTREACTIVITY = 45;

  private static final int LAYOUT_PROMATCHCENTRECOMMENTARYFRAGMENT = 46;

  private static final int LAYOUT_PROMATCHCENTREEMPTY = 47;

  private static final int LAYOUT_PROMATCHCENTREFORMFRAGMENT = 48;

  private static final int LAYOUT_PROMATCHCENTREFORMMATCHITEM = 49;

  /**
   * At 50 this is the highest id for which (id - 1) / 50 is 0: 49 / 50 = 0. Its case is therefore
   * the last one in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_PROMATCHCENTRELATESTNEWSFRAGMENT = 50;

  /**
   * At 51 this is the first id for which (id - 1) / 50 is 1: 50 / 50 = 1. Its case is therefore
   * the first one in internalGetViewDataBinding1, even though it belongs to the same
   * pro_match_centre_ group as the ids just above.
   */
  private static final int LAYOUT_PROMATCHCENTREPREDICTIONSFRAGMENT = 51;

  private static final int LAYOUT_PROMATCHCENTRESTATSFRAGMENT = 52;

  private static final int LAYOUT_PROMATCHCENTRETEAMTAB = 53;

  private static final int LAYOUT_PROMATCHCENTRETITLE = 54;

  private static final int LAYOUT_PROMATCHCENTRETODAYSGAMEHEADER = 55;

  private static final int LAYOUT_PROMATCHCENTRETODAYSGAMEITEM = 56;

  private static final int LAYOUT_PROMATCHCENTRETODAYSGAMESFRAGMENT = 57;

  private static final int LAYOUT_PROMATCHCENTREWATCHFRAGMENT = 58;

  /**
   * Ids 59 to 63 cover the remaining pro_ layouts after the pro_match_centre_ group, in name
   * order: separator, table columns, table fragment, table row, team tabs.
   */
  private static final int LAYOUT_PROMATCHESSEPARATOR = 59;

  private static final int LAYOUT_PROTABLECOLUMNS = 60;

  private static final int LAYOUT_PROTABLEFRAGMENT = 61;

  private static final int LAYOUT_PROTABLEROW = 62;

  private static final int LAYOUT_PROTEAMTABSFRAGMENT = 63;

  private static final int LAYOUT_SHOWALLNEWSBUTTONITEM = 64;

  /**
   * Ids 65 to 83 are the videos2_ layouts. In name order the videos2_browse_ names come first,
   * then videos2_fixture_, videos2_latest_, videos2_next_, videos2_player_, videos2_playlist_ and
   * videos2_schedule_.
   */
  private static final int LAYOUT_VIDEOS2BROWSEFIXTUREHEADER = 65;

  private static final int LAYOUT_VIDEOS2BROWSEFRAGMENTLFC = 66;

  private static final int LAYOUT_VIDEOS2BROWSEITEM = 67;

  private static final int LAYOUT_VIDEOS2BROWSEITEMSMALL = 68;

  private static final int LAYOUT_VIDEOS2BROWSEMATCHCOLLAPSINGHEADER = 69;

  private static final int LAYOUT_VIDEOS2BROWSEMATCHESRECYCLERITEM = 70;

  private static final int LAYOUT_VIDEOS2BROWSEPLAYERHEADER = 71;

  private static final int LAYOUT_VIDEOS2BROWSEPLAYLISTHEADER = 72;

  private static final int LAYOUT_VIDEOS2BROWSESQUADRECYCLERITEM = 73;

  private static final int LAYOUT_VIDEOS2BROWSETEXTCOLLAPSINGHEADER = 74;

  private static final int LAYOUT_VIDEOS2FIXTUREBROWSEFRAGMENTLFC = 75;

  private static final int LAYOUT_VIDEOS2LATESTMATCHITEM = 76;

  private static final int LAYOUT_VIDEOS2NEXTLIVEMATCHHERO = 77;

  private static final int LAYOUT_VIDEOS2NEXTVIDEOPOPUP = 78;

  private static final int LAYOUT_VIDEOS2PLAYERBROWSEFRAGMENTLFC = 79;

  private static final int LAYOUT_VIDEOS2PLAYLISTFRAGMENT = 80;

  private static final int LAYOUT_VIDEOS2SCHEDULEFEATUREDFRAGMENT = 81;

  private static final int LAYOUT_VIDEOS2SCHEDULEITEM = 82;

  private static final int LAYOUT_VIDEOS2SCHEDULESTREAMITEM = 83;

  /**
   * Ids 84 and 85 are the last of the alphabetical run. Adding a layout that sorts earlier than
   * these would need renumbering unless it is appended after 86, as fragment_tickets is.
   */
  private static final int LAYOUT_VIEWONBOARDINGNOTIFICATIONITEM = 84;

  private static final int LAYOUT_VIEWONBOARDINGNOTIFICATIONSPREVIEW = 85;

  /**
   * fragment_tickets is appended at 86 rather than placed among the other fragment_ ids (28 to
   * 35). The next new layout would take 87, which still gives (87 - 1) / 50 = 1 and so still
   * belongs in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTTICKETS = 86;

  /**
   * Maps each R.layout resource id to the 1-based internal id used by the switch statements. The
   * capacity of 86 equals the number of entries put in the static block. A lookup of any key
   * outside the table returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  static {
    // Each put pairs an R.layout resource id with the internal id from the constants above. The
    // keys are whatever values R.layout assigns, so they are sparse and unrelated to the 1 to 86
    // range. Because of that, getDataBinder must look up here before it can use either switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aggregated_condensed_match_item, LAYOUT_AGGREGATEDCONDENSEDMATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aggregated_featured_match, LAYOUT_AGGREGATEDFEATUREDMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aggregated_match_item, LAYOUT_AGGREGATEDMATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aggregated_news_header, LAYOUT_AGGREGATEDNEWSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aggregated_news_item, LAYOUT_AGGREGATEDNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aggregated_news_item_horizontal, LAYOUT_AGGREGATEDNEWSITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aggregated_promo_item, LAYOUT_AGGREGATEDPROMOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_tabs_fragment, LAYOUT_BUYTABSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_match_item_hero, LAYOUT_CONTENTWIDGETMATCHITEMHERO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_match_item_large, LAYOUT_CONTENTWIDGETMATCHITEMLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_match_item_medium, LAYOUT_CONTENTWIDGETMATCHITEMMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_match_item_small, LAYOUT_CONTENTWIDGETMATCHITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_news_item, LAYOUT_CONTENTWIDGETNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_news_item_cover, LAYOUT_CONTENTWIDGETNEWSITEMCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_news_item_small, LAYOUT_CONTENTWIDGETNEWSITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_news_item_small_cover, LAYOUT_CONTENTWIDGETNEWSITEMSMALLCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_video_item, LAYOUT_CONTENTWIDGETVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_video_item_cover, LAYOUT_CONTENTWIDGETVIDEOITEMCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_widget_video_item_small_cover, LAYOUT_CONTENTWIDGETVIDEOITEMSMALLCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.featured_match_option_one, LAYOUT_FEATUREDMATCHOPTIONONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixture_match_option_one, LAYOUT_FIXTUREMATCHOPTIONONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixture_match_option_three, LAYOUT_FIXTUREMATCHOPTIONTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixture_match_option_two, LAYOUT_FIXTUREMATCHOPTIONTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixture_result_option_one, LAYOUT_FIXTURERESULTOPTIONONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixture_result_option_three, LAYOUT_FIXTURERESULTOPTIONTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fixture_result_option_two, LAYOUT_FIXTURERESULTOPTIONTWO);
    // As in every entry, the key is the resource id and the value is the internal id, here 28.
    // Entries for names that sort close together, such as the fragment_pro_onboarding_ group, must
    // keep their own distinct constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_tabs, LAYOUT_FRAGMENTNEWSTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro_onboarding_complete, LAYOUT_FRAGMENTPROONBOARDINGCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro_onboarding_location, LAYOUT_FRAGMENTPROONBOARDINGLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro_onboarding_login, LAYOUT_FRAGMENTPROONBOARDINGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro_onboarding_notification, LAYOUT_FRAGMENTPROONBOARDINGNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro_onboarding_notification_settings, LAYOUT_FRAGMENTPROONBOARDINGNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro_onboarding_privacy, LAYOUT_FRAGMENTPROONBOARDINGPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pro_onboarding_welcome, LAYOUT_FRAGMENTPROONBOARDINGWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_article, LAYOUT_ITEMVIEWARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_moment, LAYOUT_ITEMVIEWMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_stat, LAYOUT_ITEMVIEWSTAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_header, LAYOUT_LATESTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_countdown, LAYOUT_LAYOUTCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_onboarding_logo, LAYOUT_LAYOUTONBOARDINGLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lineup_predictor_formation_picker_item, LAYOUT_LINEUPPREDICTORFORMATIONPICKERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.match_day_takeover_item, LAYOUT_MATCHDAYTAKEOVERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onboarding_dialog_custom_title, LAYOUT_ONBOARDINGDIALOGCUSTOMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_activity, LAYOUT_PROMATCHCENTREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_commentary_fragment, LAYOUT_PROMATCHCENTRECOMMENTARYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_empty, LAYOUT_PROMATCHCENTREEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_form_fragment, LAYOUT_PROMATCHCENTREFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_form_match_item, LAYOUT_PROMATCHCENTREFORMMATCHITEM);
    // This is the last entry whose value, 50, sends dispatch to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_latest_news_fragment, LAYOUT_PROMATCHCENTRELATESTNEWSFRAGMENT);
    // From this entry on, the values are 51 or more, so these layouts dispatch to
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_predictions_fragment, LAYOUT_PROMATCHCENTREPREDICTIONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_stats_fragment, LAYOUT_PROMATCHCENTRESTATSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_team_tab, LAYOUT_PROMATCHCENTRETEAMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_title, LAYOUT_PROMATCHCENTRETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_todays_game_header, LAYOUT_PROMATCHCENTRETODAYSGAMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_todays_game_item, LAYOUT_PROMATCHCENTRETODAYSGAMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_todays_games_fragment, LAYOUT_PROMATCHCENTRETODAYSGAMESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_match_centre_watch_fragment, LAYOUT_PROMATCHCENTREWATCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_matches_separator, LAYOUT_PROMATCHESSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_table_columns, LAYOUT_PROTABLECOLUMNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_table_fragment, LAYOUT_PROTABLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_table_row, LAYOUT_PROTABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_team_tabs_fragment, LAYOUT_PROTEAMTABSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_all_news_button_item, LAYOUT_SHOWALLNEWSBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_fixture_header, LAYOUT_VIDEOS2BROWSEFIXTUREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_fragment_lfc, LAYOUT_VIDEOS2BROWSEFRAGMENTLFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_item, LAYOUT_VIDEOS2BROWSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_item_small, LAYOUT_VIDEOS2BROWSEITEMSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_match_collapsing_header, LAYOUT_VIDEOS2BROWSEMATCHCOLLAPSINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_matches_recycler_item, LAYOUT_VIDEOS2BROWSEMATCHESRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_player_header, LAYOUT_VIDEOS2BROWSEPLAYERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_playlist_header, LAYOUT_VIDEOS2BROWSEPLAYLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_squad_recycler_item, LAYOUT_VIDEOS2BROWSESQUADRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_browse_text_collapsing_header, LAYOUT_VIDEOS2BROWSETEXTCOLLAPSINGHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_fixture_browse_fragment_lfc, LAYOUT_VIDEOS2FIXTUREBROWSEFRAGMENTLFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_latest_match_item, LAYOUT_VIDEOS2LATESTMATCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_next_live_match_hero, LAYOUT_VIDEOS2NEXTLIVEMATCHHERO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_next_video_popup, LAYOUT_VIDEOS2NEXTVIDEOPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_player_browse_fragment_lfc, LAYOUT_VIDEOS2PLAYERBROWSEFRAGMENTLFC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_playlist_fragment, LAYOUT_VIDEOS2PLAYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_schedule_featured_fragment, LAYOUT_VIDEOS2SCHEDULEFEATUREDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_schedule_item, LAYOUT_VIDEOS2SCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videos2_schedule_stream_item, LAYOUT_VIDEOS2SCHEDULESTREAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_onboarding_notification_item, LAYOUT_VIEWONBOARDINGNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_onboarding_notifications_preview, LAYOUT_VIEWONBOARDINGNOTIFICATIONSPREVIEW);
    // fragment_tickets is put last to match its internal id of 86. SparseIntArray keeps its keys
    // sorted, so the order of these puts does not change lookup results; it only mirrors the
    // constant numbering.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tickets, LAYOUT_FRAGMENTTICKETS);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the root view's tag with the
   * one string its layout accepts, always the layout name with the suffix _0. If the tag matches,
   * the case constructs that layout's BindingImpl from the component and the view. Any other tag
   * throws IllegalArgumentException with the layout name and the tag that was received. The method
   * never returns a binding whose class differs from the one named in its case.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId here already comes from INTERNAL_LAYOUT_ID_LOOKUP, so this switch never sees a
    // raw R.layout value. getDataBinder sends only ids 1 to 50 to this method.
    switch(internalId) {
      case  LAYOUT_ACTIVITYMAIN: {
        // The string literal is the receiver of equals. A tag that is not a String, or is a
        // different string, just fails the comparison instead of throwing from the call itself. A
        // null tag cannot reach this point, because getDataBinder throws before dispatching.
        if ("layout/activity_main_0".equals(tag)) {
          // The same root view that carried the tag is passed to the binding constructor, together
          // with the component handed in by the caller.
          return new ActivityMainBindingImpl(component, view);
        }
        // Example: calling getDataBinder with R.layout.activity_main on a view tagged
        // "layout/aggregated_news_item_0" gives internal id 1 and comes here. The exception
        // message then ends with that other layout's tag, which shows that the layout id and the
        // view disagree.
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_AGGREGATEDCONDENSEDMATCHITEM: {
        if ("layout/aggregated_condensed_match_item_0".equals(tag)) {
          return new AggregatedCondensedMatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aggregated_condensed_match_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AGGREGATEDFEATUREDMATCH: {
        if ("layout/aggregated_featured_match_0".equals(tag)) {
          return new AggregatedFeaturedMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aggregated_featured_match is invalid. Received: " + tag);
      }
      case  LAYOUT_AGGREGATEDMATCHITEM: {
        if ("layout/aggregated_match_item_0".equals(tag)) {
          return new AggregatedMatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aggregated_match_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AGGREGATEDNEWSHEADER: {
        if ("layout/aggregated_news_header_0".equals(tag)) {
          return new AggregatedNewsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aggregated_news_header is invalid. Received: " + tag);
      }
      case  LAYOUT_AGGREGATEDNEWSITEM: {
        if ("layout/aggregated_news_item_0".equals(tag)) {
          return new AggregatedNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aggregated_news_item is invalid. Received: " + tag);
      }
      // This tag differs from the aggregated_news_item tag only by the _horizontal part. Because
      // equals needs an exact match, a view from either variant is rejected when it is paired with
      // the other variant's layout id.
      case  LAYOUT_AGGREGATEDNEWSITEMHORIZONTAL: {
        if ("layout/aggregated_news_item_horizontal_0".equals(tag)) {
          return new AggregatedNewsItemHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aggregated_news_item_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_AGGREGATEDPROMOITEM: {
        if ("layout/aggregated_promo_item_0".equals(tag)) {
          return new AggregatedPromoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aggregated_promo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BUYTABSFRAGMENT: {
        if ("layout/buy_tabs_fragment_0".equals(tag)) {
          return new BuyTabsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_tabs_fragment is invalid. Received: " + tag);
      }
      // The four content_widget_match_item_ cases (hero, large, medium, small) each accept only
      // their own tag. One size's view cannot be bound as another size, even though the names
      // share a prefix.
      case  LAYOUT_CONTENTWIDGETMATCHITEMHERO: {
        if ("layout/content_widget_match_item_hero_0".equals(tag)) {
          return new ContentWidgetMatchItemHeroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_match_item_hero is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETMATCHITEMLARGE: {
        if ("layout/content_widget_match_item_large_0".equals(tag)) {
          return new ContentWidgetMatchItemLargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_match_item_large is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETMATCHITEMMEDIUM: {
        if ("layout/content_widget_match_item_medium_0".equals(tag)) {
          return new ContentWidgetMatchItemMediumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_match_item_medium is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETMATCHITEMSMALL: {
        if ("layout/content_widget_match_item_small_0".equals(tag)) {
          return new ContentWidgetMatchItemSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_match_item_small is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETNEWSITEM: {
        if ("layout/content_widget_news_item_0".equals(tag)) {
          return new ContentWidgetNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_news_item is invalid. Received: " + tag);
      }
      // The _cover and _small_cover variants of the news item have separate ids, 15 and 17, so
      // each needs its own case and its own tag string.
      case  LAYOUT_CONTENTWIDGETNEWSITEMCOVER: {
        if ("layout/content_widget_news_item_cover_0".equals(tag)) {
          return new ContentWidgetNewsItemCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_news_item_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETNEWSITEMSMALL: {
        if ("layout/content_widget_news_item_small_0".equals(tag)) {
          return new ContentWidgetNewsItemSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_news_item_small is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETNEWSITEMSMALLCOVER: {
        if ("layout/content_widget_news_item_small_cover_0".equals(tag)) {
          return new ContentWidgetNewsItemSmallCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_news_item_small_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETVIDEOITEM: {
        if ("layout/content_widget_video_item_0".equals(tag)) {
          return new ContentWidgetVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETVIDEOITEMCOVER: {
        if ("layout/content_widget_video_item_cover_0".equals(tag)) {
          return new ContentWidgetVideoItemCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_video_item_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTWIDGETVIDEOITEMSMALLCOVER: {
        if ("layout/content_widget_video_item_small_cover_0".equals(tag)) {
          return new ContentWidgetVideoItemSmallCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_widget_video_item_small_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_FEATUREDMATCHOPTIONONE: {
        if ("layout/featured_match_option_one_0".equals(tag)) {
          return new FeaturedMatchOptionOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for featured_match_option_one is invalid. Received: " + tag);
      }
      // The three fixture_match_option_ cases, and the three fixture_result_option_ cases after
      // them, appear in id order: one, three, two. That is the alphabetical order of their names,
      // not the numeric order of the words.
      case  LAYOUT_FIXTUREMATCHOPTIONONE: {
        if ("layout/fixture_match_option_one_0".equals(tag)) {
          return new FixtureMatchOptionOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fixture_match_option_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FIXTUREMATCHOPTIONTHREE: {
        if ("layout/fixture_match_option_three_0".equals(tag)) {
          return new FixtureMatchOptionThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fixture_match_option_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FIXTUREMATCHOPTIONTWO: {
        if ("layout/fixture_match_option_two_0".equals(tag)) {
          return new FixtureMatchOptionTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fixture_match_option_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FIXTURERESULTOPTIONONE: {
        if ("layout/fixture_result_option_one_0".equals(tag)) {
          return new FixtureResultOptionOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fixture_result_option_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FIXTURERESULTOPTIONTHREE: {
        if ("layout/fixture_result_option_three_0".equals(tag)) {
          return new FixtureResultOptionThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fixture_result_option_three is invalid. Received: " + tag);
      }
      case  LAYOUT_FIXTURERESULTOPTIONTWO: {
        if ("layout/fixture_result_option_two_0".equals(tag)) {
          return new FixtureResultOptionTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fixture_result_option_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWSTABS: {
        if ("layout/fragment_news_tabs_0".equals(tag)) {
          return new FragmentNewsTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news_tabs is invalid. Received: " + tag);
      }
      // The seven fragment_pro_onboarding_ cases (ids 29 to 35) each check a full tag string. None
      // of them checks only a shared prefix.
      case  LAYOUT_FRAGMENTPROONBOARDINGCOMPLETE: {
        if ("layout/fragment_pro_onboarding_complete_0".equals(tag)) {
          return new FragmentProOnboardingCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_onboarding_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROONBOARDINGLOCATION: {
        if ("layout/fragment_pro_onboarding_location_0".equals(tag)) {
          return new FragmentProOnboardingLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_onboarding_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROONBOARDINGLOGIN: {
        if ("layout/fragment_pro_onboarding_login_0".equals(tag)) {
          return new FragmentProOnboardingLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_onboarding_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROONBOARDINGNOTIFICATION: {
        if ("layout/fragment_pro_onboarding_notification_0".equals(tag)) {
          return new FragmentProOnboardingNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_onboarding_notification is invalid. Received: " + tag);
      }
      // "layout/fragment_pro_onboarding_notification_settings_0" is a longer string than the
      // notification tag one case above it. Exact equality keeps the two apart, whereas a
      // startsWith test would let the shorter tag's layout claim this view.
      case  LAYOUT_FRAGMENTPROONBOARDINGNOTIFICATIONSETTINGS: {
        if ("layout/fragment_pro_onboarding_notification_settings_0".equals(tag)) {
          return new FragmentProOnboardingNotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_onboarding_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROONBOARDINGPRIVACY: {
        if ("layout/fragment_pro_onboarding_privacy_0".equals(tag)) {
          return new FragmentProOnboardingPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_onboarding_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROONBOARDINGWELCOME: {
        if ("layout/fragment_pro_onboarding_welcome_0".equals(tag)) {
          return new FragmentProOnboardingWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pro_onboarding_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWARTICLE: {
        if ("layout/item_view_article_0".equals(tag)) {
          return new ItemViewArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_article is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWMOMENT: {
        if ("layout/item_view_moment_0".equals(tag)) {
          return new ItemViewMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWSTAT: {
        if ("layout/item_view_stat_0".equals(tag)) {
          return new ItemViewStatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view_stat is invalid. Received: " + tag);
      }
      case  LAYOUT_LATESTHEADER: {
        if ("layout/latest_header_0".equals(tag)) {
          return new LatestHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for latest_header is invalid. Received: " + tag);
      }
      // Here the layout name itself starts with layout_, so the expected tag begins
      // "layout/layout_". The first part is the fixed tag prefix and the second is part of the
      // resource name.
      case  LAYOUT_LAYOUTCOUNTDOWN: {
        if ("layout/layout_countdown_0".equals(tag)) {
          return new LayoutCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTONBOARDINGLOGO: {
        if ("layout/layout_onboarding_logo_0".equals(tag)) {
          return new LayoutOnboardingLogoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_onboarding_logo is invalid. Received: " + tag);
      }
      case  LAYOUT_LINEUPPREDICTORFORMATIONPICKERITEM: {
        if ("layout/lineup_predictor_formation_picker_item_0".equals(tag)) {
          return new LineupPredictorFormationPickerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lineup_predictor_formation_picker_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MATCHDAYTAKEOVERITEM: {
        if ("layout/match_day_takeover_item_0".equals(tag)) {
          return new MatchDayTakeoverItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for match_day_takeover_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ONBOARDINGDIALOGCUSTOMTITLE: {
        if ("layout/onboarding_dialog_custom_title_0".equals(tag)) {
          return new OnboardingDialogCustomTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for onboarding_dialog_custom_title is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTREACTIVITY: {
        if ("layout/pro_match_centre_activity_0".equals(tag)) {
          return new ProMatchCentreActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTRECOMMENTARYFRAGMENT: {
        if ("layout/pro_match_centre_commentary_fragment_0".equals(tag)) {
          return new ProMatchCentreCommentaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_commentary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTREEMPTY: {
        if ("layout/pro_match_centre_empty_0".equals(tag)) {
          return new ProMatchCentreEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTREFORMFRAGMENT: {
        if ("layout/pro_match_centre_form_fragment_0".equals(tag)) {
          return new ProMatchCentreFormFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_form_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTREFORMMATCHITEM: {
        if ("layout/pro_match_centre_form_match_item_0".equals(tag)) {
          return new ProMatchCentreFormMatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_form_match_item is invalid. Received: " + tag);
      }
      // Internal id 50 is the last case in this method. A new case placed after it would never
      // run, because getDataBinder sends id 51 and up to internalGetViewDataBinding1.
      case  LAYOUT_PROMATCHCENTRELATESTNEWSFRAGMENT: {
        if ("layout/pro_match_centre_latest_news_fragment_0".equals(tag)) {
          return new ProMatchCentreLatestNewsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_latest_news_fragment is invalid. Received: " + tag);
      }
    }
    // Every case above either returns a binding or throws. This line is reached only for an id
    // with no case here, which the block arithmetic in getDataBinder keeps out of this method.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 86, using the same rules for matching tags and
   * throwing on a mismatch as the first block.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids 51 to 86 arrive here. Ids 87 to 100 would also give block 1 but have no case yet, so a
    // new layout given such an id needs a case added in this method.
    switch(internalId) {
      // This is the first case of the second block, for internal id 51. The tag check works the
      // same way as in the first block: an exact match on the _0 tag, otherwise
      // IllegalArgumentException.
      case  LAYOUT_PROMATCHCENTREPREDICTIONSFRAGMENT: {
        if ("layout/pro_match_centre_predictions_fragment_0".equals(tag)) {
          return new ProMatchCentrePredictionsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_predictions_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTRESTATSFRAGMENT: {
        if ("layout/pro_match_centre_stats_fragment_0".equals(tag)) {
          return new ProMatchCentreStatsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_stats_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTRETEAMTAB: {
        if ("layout/pro_match_centre_team_tab_0".equals(tag)) {
          return new ProMatchCentreTeamTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_team_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTRETITLE: {
        if ("layout/pro_match_centre_title_0".equals(tag)) {
          return new ProMatchCentreTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_title is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTRETODAYSGAMEHEADER: {
        if ("layout/pro_match_centre_todays_game_header_0".equals(tag)) {
          return new ProMatchCentreTodaysGameHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_todays_game_header is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTRETODAYSGAMEITEM: {
        if ("layout/pro_match_centre_todays_game_item_0".equals(tag)) {
          return new ProMatchCentreTodaysGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_todays_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTRETODAYSGAMESFRAGMENT: {
        if ("layout/pro_match_centre_todays_games_fragment_0".equals(tag)) {
          return new ProMatchCentreTodaysGamesFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_todays_games_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROMATCHCENTREWATCHFRAGMENT: {
        if ("layout/pro_match_centre_watch_fragment_0".equals(tag)) {
          return new ProMatchCentreWatchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_match_centre_watch_fragment is invalid. Received: " + tag);
      }
      // From here to id 63 the cases cover the pro_ layouts outside the match centre group. Each
      // still pairs exactly one tag with one binding class.
      case  LAYOUT_PROMATCHESSEPARATOR: {
        if ("layout/pro_matches_separator_0".equals(tag)) {
          return new ProMatchesSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_matches_separator is invalid. Received: " + tag);
      }
      case  LAYOUT_PROTABLECOLUMNS: {
        if ("layout/pro_table_columns_0".equals(tag)) {
          return new ProTableColumnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_table_columns is invalid. Received: " + tag);
      }
      case  LAYOUT_PROTABLEFRAGMENT: {
        if ("layout/pro_table_fragment_0".equals(tag)) {
          return new ProTableFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_table_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROTABLEROW: {
        if ("layout/pro_table_row_0".equals(tag)) {
          return new ProTableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_table_row is invalid. Received: " + tag);
      }
      case  LAYOUT_PROTEAMTABSFRAGMENT: {
        if ("layout/pro_team_tabs_fragment_0".equals(tag)) {
          return new ProTeamTabsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pro_team_tabs_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWALLNEWSBUTTONITEM: {
        if ("layout/show_all_news_button_item_0".equals(tag)) {
          return new ShowAllNewsButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for show_all_news_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2BROWSEFIXTUREHEADER: {
        if ("layout/videos2_browse_fixture_header_0".equals(tag)) {
          return new Videos2BrowseFixtureHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_fixture_header is invalid. Received: " + tag);
      }
      // The binding class name keeps the lfc part of the resource name as Lfc, as in the other
      // videos2_ fragment layouts with that suffix.
      case  LAYOUT_VIDEOS2BROWSEFRAGMENTLFC: {
        if ("layout/videos2_browse_fragment_lfc_0".equals(tag)) {
          return new Videos2BrowseFragmentLfcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_fragment_lfc is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2BROWSEITEM: {
        if ("layout/videos2_browse_item_0".equals(tag)) {
          return new Videos2BrowseItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2BROWSEITEMSMALL: {
        if ("layout/videos2_browse_item_small_0".equals(tag)) {
          return new Videos2BrowseItemSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_item_small is invalid. Received: " + tag);
      }
      // The two collapsing header layouts, match (id 69) and text (id 74), are separate cases with
      // separate binding classes, even though their names differ in only one word.
      case  LAYOUT_VIDEOS2BROWSEMATCHCOLLAPSINGHEADER: {
        if ("layout/videos2_browse_match_collapsing_header_0".equals(tag)) {
          return new Videos2BrowseMatchCollapsingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_match_collapsing_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2BROWSEMATCHESRECYCLERITEM: {
        if ("layout/videos2_browse_matches_recycler_item_0".equals(tag)) {
          return new Videos2BrowseMatchesRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_matches_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2BROWSEPLAYERHEADER: {
        if ("layout/videos2_browse_player_header_0".equals(tag)) {
          return new Videos2BrowsePlayerHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_player_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2BROWSEPLAYLISTHEADER: {
        if ("layout/videos2_browse_playlist_header_0".equals(tag)) {
          return new Videos2BrowsePlaylistHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_playlist_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2BROWSESQUADRECYCLERITEM: {
        if ("layout/videos2_browse_squad_recycler_item_0".equals(tag)) {
          return new Videos2BrowseSquadRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_squad_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2BROWSETEXTCOLLAPSINGHEADER: {
        if ("layout/videos2_browse_text_collapsing_header_0".equals(tag)) {
          return new Videos2BrowseTextCollapsingHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_browse_text_collapsing_header is invalid. Received: " + tag);
      }
      // The videos2_fixture_browse_fragment_lfc case is a separate layout from
      // videos2_browse_fragment_lfc (id 66). Their tags differ in the middle of the string, so a
      // view from one is rejected under the other's id.
      case  LAYOUT_VIDEOS2FIXTUREBROWSEFRAGMENTLFC: {
        if ("layout/videos2_fixture_browse_fragment_lfc_0".equals(tag)) {
          return new Videos2FixtureBrowseFragmentLfcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_fixture_browse_fragment_lfc is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2LATESTMATCHITEM: {
        if ("layout/videos2_latest_match_item_0".equals(tag)) {
          return new Videos2LatestMatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_latest_match_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2NEXTLIVEMATCHHERO: {
        if ("layout/videos2_next_live_match_hero_0".equals(tag)) {
          return new Videos2NextLiveMatchHeroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_next_live_match_hero is invalid. Received: " + tag);
      }
      // The popup layout is handled like every other root here: the root view passed in must carry
      // the tag "layout/videos2_next_video_popup_0".
      case  LAYOUT_VIDEOS2NEXTVIDEOPOPUP: {
        if ("layout/videos2_next_video_popup_0".equals(tag)) {
          return new Videos2NextVideoPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_next_video_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2PLAYERBROWSEFRAGMENTLFC: {
        if ("layout/videos2_player_browse_fragment_lfc_0".equals(tag)) {
          return new Videos2PlayerBrowseFragmentLfcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_player_browse_fragment_lfc is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2PLAYLISTFRAGMENT: {
        if ("layout/videos2_playlist_fragment_0".equals(tag)) {
          return new Videos2PlaylistFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_playlist_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2SCHEDULEFEATUREDFRAGMENT: {
        if ("layout/videos2_schedule_featured_fragment_0".equals(tag)) {
          return new Videos2ScheduleFeaturedFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_schedule_featured_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2SCHEDULEITEM: {
        if ("layout/videos2_schedule_item_0".equals(tag)) {
          return new Videos2ScheduleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_schedule_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOS2SCHEDULESTREAMITEM: {
        if ("layout/videos2_schedule_stream_item_0".equals(tag)) {
          return new Videos2ScheduleStreamItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for videos2_schedule_stream_item is invalid. Received: " + tag);
      }
      // The notification item (84) and the notifications preview (85) differ by more than a
      // suffix: "notification" against "notifications". Their tags cannot be swapped.
      case  LAYOUT_VIEWONBOARDINGNOTIFICATIONITEM: {
        if ("layout/view_onboarding_notification_item_0".equals(tag)) {
          return new ViewOnboardingNotificationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_notification_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDINGNOTIFICATIONSPREVIEW: {
        if ("layout/view_onboarding_notifications_preview_0".equals(tag)) {
          return new ViewOnboardingNotificationsPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_notifications_preview is invalid. Received: " + tag);
      }
      // This case is for internal id 86, the highest id in the table.
      case  LAYOUT_FRAGMENTTICKETS: {
        if ("layout/fragment_tickets_0".equals(tag)) {
          // FragmentTicketsBindingImpl is not in the import list, so it is written with its full
          // package path. That path is the same databinding package that all the imported binding
          // classes come from.
          return new io.velbetia.gamechanger.databinding.FragmentTicketsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tickets is invalid. Received: " + tag);
      }
    }
    // This point is reached only for an id outside 51 to 86. getDataBinder never sends such an id
    // here, so this return covers only ids that do not match the block split.
    return null;
  }

  /**
   * The main entry point for a single root view. An R.layout id missing from the table gives null.
   * A known layout whose root has no tag throws RuntimeException. A known layout whose tag is
   * wrong throws IllegalArgumentException from the block method. Only a known id with a matching
   * tag returns a new binding, and a new instance is built on every call.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a key that was never put. Internal ids start at 1, so 0 is
    // free to act as the "not one of these 86 layouts" marker.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids skip both the tag check and dispatch, so no exception is thrown for them.
    // They fall through to the null return at the end.
    if(internalId > 0) {
      // The tag is read once and passed down, so both block methods compare against the same value
      // that this method checked for null.
      Object tag = view.getTag();
      if(tag == null) {
        // This is a RuntimeException, whereas a wrong but present tag throws
        // IllegalArgumentException in the block methods. A caller that catches only
        // IllegalArgumentException will still see this one.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are grouped in blocks of 50, and each block is handled by its own method.
      // Subtracting 1 first makes the ids start from zero, so each block ends cleanly on a
      // multiple of 50. For example, id 1 gives (0)/50 = 0, id 50 gives 49/50 = 0, id 51 gives
      // 50/50 = 1, and id 86 gives 85/50 = 1. An id of 101 or more would give 2, which has no case
      // here, so the method would fall through and return null. Renumbering the constants or
      // moving a case between the two methods must keep this arithmetic in step.
      switch((internalId - 1) / 50) {
        // Block 0 holds internal ids 1 to 50. For example, pro_match_centre_latest_news_fragment
        // is id 50, and 49 / 50 = 0 sends it here.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Block 1 holds internal ids 51 to 86. For example, pro_match_centre_predictions_fragment
        // is id 51, and 50 / 50 = 1 sends it here.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Reached for layout ids missing from the table. It would also be reached for a block number
    // other than 0 or 1, since the dispatch switch has no default case.
    return null;
  }

  /**
   * The overload for layouts with more than one root view. It returns null for a null or empty
   * array, checks the first view's tag for known layouts, and then returns null. None of the 86
   * layouts produces a binding through this method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early here also means views[0] below always exists when it is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload, so an unknown layout id skips the tag check and
    // returns null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is read. The other elements of the array are not checked.
      Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout with an untagged first view throws
        // RuntimeException instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here, whether the layout is known or not.
    return null;
  }

  /**
   * The reverse of the tag check: it turns a root tag string into an R.layout id through
   * InnerLayoutIdLookup. Example: "layout/pro_table_row_0" gives R.layout.pro_table_row.
   * "layout/pro_table_row_1" gives 0, because only the _0 tags are stored. A null tag also gives
   * 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 here means InnerLayoutIdLookup is not touched for a null tag, so its static
    // table is not built on that call.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that is not a key. The result is held as Integer so that
    // this case can be told apart before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null check maps a missing
    // tag to 0. That is the same not-found value used for INTERNAL_LAYOUT_ID_LOOKUP.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a variable id in InnerBrLookup. Ids 0 to 30 give a name; any other id,
   * negative or 31 and up, gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here is what first loads that nested class, so the name table is
    // built on the first call to this method rather than when this mapper class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on each call; this method keeps no cached list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class for the variable-name table. Java runs its static block only when sKeys is
   * first read, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 31 equals the entries put below, keys 0 to 30 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Key 0 maps to "_all". Keys 1 to 30 follow the character-code order of their names, so a
      // new name sorted into the list would shift the numbers after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "body");
      sKeys.put(2, "darkMode");
      sKeys.put(3, "darkText");
      sKeys.put(4, "directionUp");
      sKeys.put(5, "event");
      sKeys.put(6, "fixture");
      sKeys.put(7, "formation");
      sKeys.put(8, "hasRegistration");
      sKeys.put(9, "inCarousel");
      sKeys.put(10, "index");
      sKeys.put(11, "landscape");
      sKeys.put(12, "largeText");
      sKeys.put(13, "lineupPrediction");
      sKeys.put(14, "match");
      sKeys.put(15, "message");
      sKeys.put(16, "news");
      sKeys.put(17, "player");
      sKeys.put(18, "promo");
      sKeys.put(19, "scorePrediction");
      sKeys.put(20, "showingForm");
      sKeys.put(21, "streamActive");
      // "string" (22) and "strings" (23) are separate keys with separate names; a lookup returns
      // one or the other, never both.
      sKeys.put(22, "string");
      sKeys.put(23, "strings");
      sKeys.put(24, "tableData");
      sKeys.put(25, "teamID");
      sKeys.put(26, "teamStanding");
      sKeys.put(27, "time");
      sKeys.put(28, "title");
      sKeys.put(29, "video");
      // This is the last key. convertBrIdToString(31) returns null, because nothing is stored
      // above 30.
      sKeys.put(30, "videoData");
    }
  }

  /**
   * A holder class for the tag-to-layout table. Its static block runs on first read of sKeys,
   * which getLayoutId does only for a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 86 equals the number of layouts. This is the same count as the internal ids
     * and as the other lookup table.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(86);

    static {
      // Each key is the exact string that the matching switch case compares against, and each
      // value is the R.layout id. If a tag here were spelled differently from its case,
      // getLayoutId would report a layout whose binding getDataBinder then refuses for that same
      // tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/aggregated_condensed_match_item_0", R.layout.aggregated_condensed_match_item);
      sKeys.put("layout/aggregated_featured_match_0", R.layout.aggregated_featured_match);
      sKeys.put("layout/aggregated_match_item_0", R.layout.aggregated_match_item);
      sKeys.put("layout/aggregated_news_header_0", R.layout.aggregated_news_header);
      sKeys.put("layout/aggregated_news_item_0", R.layout.aggregated_news_item);
      sKeys.put("layout/aggregated_news_item_horizontal_0", R.layout.aggregated_news_item_horizontal);
      sKeys.put("layout/aggregated_promo_item_0", R.layout.aggregated_promo_item);
      sKeys.put("layout/buy_tabs_fragment_0", R.layout.buy_tabs_fragment);
      sKeys.put("layout/content_widget_match_item_hero_0", R.layout.content_widget_match_item_hero);
      sKeys.put("layout/content_widget_match_item_large_0", R.layout.content_widget_match_item_large);
      sKeys.put("layout/content_widget_match_item_medium_0", R.layout.content_widget_match_item_medium);
      sKeys.put("layout/content_widget_match_item_small_0", R.layout.content_widget_match_item_small);
      sKeys.put("layout/content_widget_news_item_0", R.layout.content_widget_news_item);
      sKeys.put("layout/content_widget_news_item_cover_0", R.layout.content_widget_news_item_cover);
      sKeys.put("layout/content_widget_news_item_small_0", R.layout.content_widget_news_item_small);
      sKeys.put("layout/content_widget_news_item_small_cover_0", R.layout.content_widget_news_item_small_cover);
      sKeys.put("layout/content_widget_video_item_0", R.layout.content_widget_video_item);
      sKeys.put("layout/content_widget_video_item_cover_0", R.layout.content_widget_video_item_cover);
      sKeys.put("layout/content_widget_video_item_small_cover_0", R.layout.content_widget_video_item_small_cover);
      sKeys.put("layout/featured_match_option_one_0", R.layout.featured_match_option_one);
      sKeys.put("layout/fixture_match_option_one_0", R.layout.fixture_match_option_one);
      sKeys.put("layout/fixture_match_option_three_0", R.layout.fixture_match_option_three);
      sKeys.put("layout/fixture_match_option_two_0", R.layout.fixture_match_option_two);
      sKeys.put("layout/fixture_result_option_one_0", R.layout.fixture_result_option_one);
      sKeys.put("layout/fixture_result_option_three_0", R.layout.fixture_result_option_three);
      sKeys.put("layout/fixture_result_option_two_0", R.layout.fixture_result_option_two);
      sKeys.put("layout/fragment_news_tabs_0", R.layout.fragment_news_tabs);
      sKeys.put("layout/fragment_pro_onboarding_complete_0", R.layout.fragment_pro_onboarding_complete);
      sKeys.put("layout/fragment_pro_onboarding_location_0", R.layout.fragment_pro_onboarding_location);
      sKeys.put("layout/fragment_pro_onboarding_login_0", R.layout.fragment_pro_onboarding_login);
      sKeys.put("layout/fragment_pro_onboarding_notification_0", R.layout.fragment_pro_onboarding_notification);
      sKeys.put("layout/fragment_pro_onboarding_notification_settings_0", R.layout.fragment_pro_onboarding_notification_settings);
      sKeys.put("layout/fragment_pro_onboarding_privacy_0", R.layout.fragment_pro_onboarding_privacy);
      sKeys.put("layout/fragment_pro_onboarding_welcome_0", R.layout.fragment_pro_onboarding_welcome);
      sKeys.put("layout/item_view_article_0", R.layout.item_view_article);
      sKeys.put("layout/item_view_moment_0", R.layout.item_view_moment);
      sKeys.put("layout/item_view_stat_0", R.layout.item_view_stat);
      sKeys.put("layout/latest_header_0", R.layout.latest_header);
      sKeys.put("layout/layout_countdown_0", R.layout.layout_countdown);
      sKeys.put("layout/layout_onboarding_logo_0", R.layout.layout_onboarding_logo);
      sKeys.put("layout/lineup_predictor_formation_picker_item_0", R.layout.lineup_predictor_formation_picker_item);
      sKeys.put("layout/match_day_takeover_item_0", R.layout.match_day_takeover_item);
      sKeys.put("layout/onboarding_dialog_custom_title_0", R.layout.onboarding_dialog_custom_title);
      sKeys.put("layout/pro_match_centre_activity_0", R.layout.pro_match_centre_activity);
      sKeys.put("layout/pro_match_centre_commentary_fragment_0", R.layout.pro_match_centre_commentary_fragment);
      sKeys.put("layout/pro_match_centre_empty_0", R.layout.pro_match_centre_empty);
      sKeys.put("layout/pro_match_centre_form_fragment_0", R.layout.pro_match_centre_form_fragment);
      sKeys.put("layout/pro_match_centre_form_match_item_0", R.layout.pro_match_centre_form_match_item);
      sKeys.put("layout/pro_match_centre_latest_news_fragment_0", R.layout.pro_match_centre_latest_news_fragment);
      // From this entry on, the layouts dispatch to internalGetViewDataBinding1 in getDataBinder.
      // This table has no such split: a single HashMap holds all 86 tags.
      sKeys.put("layout/pro_match_centre_predictions_fragment_0", R.layout.pro_match_centre_predictions_fragment);
      sKeys.put("layout/pro_match_centre_stats_fragment_0", R.layout.pro_match_centre_stats_fragment);
      sKeys.put("layout/pro_match_centre_team_tab_0", R.layout.pro_match_centre_team_tab);
      sKeys.put("layout/pro_match_centre_title_0", R.layout.pro_match_centre_title);
      sKeys.put("layout/pro_match_centre_todays_game_header_0", R.layout.pro_match_centre_todays_game_header);
      sKeys.put("layout/pro_match_centre_todays_game_item_0", R.layout.pro_match_centre_todays_game_item);
      sKeys.put("layout/pro_match_centre_todays_games_fragment_0", R.layout.pro_match_centre_todays_games_fragment);
      sKeys.put("layout/pro_match_centre_watch_fragment_0", R.layout.pro_match_centre_watch_fragment);
      sKeys.put("layout/pro_matches_separator_0", R.layout.pro_matches_separator);
      sKeys.put("layout/pro_table_columns_0", R.layout.pro_table_columns);
      sKeys.put("layout/pro_table_fragment_0", R.layout.pro_table_fragment);
      sKeys.put("layout/pro_table_row_0", R.layout.pro_table_row);
      sKeys.put("layout/pro_team_tabs_fragment_0", R.layout.pro_team_tabs_fragment);
      sKeys.put("layout/show_all_news_button_item_0", R.layout.show_all_news_button_item);
      sKeys.put("layout/videos2_browse_fixture_header_0", R.layout.videos2_browse_fixture_header);
      sKeys.put("layout/videos2_browse_fragment_lfc_0", R.layout.videos2_browse_fragment_lfc);
      sKeys.put("layout/videos2_browse_item_0", R.layout.videos2_browse_item);
      sKeys.put("layout/videos2_browse_item_small_0", R.layout.videos2_browse_item_small);
      sKeys.put("layout/videos2_browse_match_collapsing_header_0", R.layout.videos2_browse_match_collapsing_header);
      sKeys.put("layout/videos2_browse_matches_recycler_item_0", R.layout.videos2_browse_matches_recycler_item);
      sKeys.put("layout/videos2_browse_player_header_0", R.layout.videos2_browse_player_header);
      sKeys.put("layout/videos2_browse_playlist_header_0", R.layout.videos2_browse_playlist_header);
      sKeys.put("layout/videos2_browse_squad_recycler_item_0", R.layout.videos2_browse_squad_recycler_item);
      sKeys.put("layout/videos2_browse_text_collapsing_header_0", R.layout.videos2_browse_text_collapsing_header);
      sKeys.put("layout/videos2_fixture_browse_fragment_lfc_0", R.layout.videos2_fixture_browse_fragment_lfc);
      sKeys.put("layout/videos2_latest_match_item_0", R.layout.videos2_latest_match_item);
      sKeys.put("layout/videos2_next_live_match_hero_0", R.layout.videos2_next_live_match_hero);
      sKeys.put("layout/videos2_next_video_popup_0", R.layout.videos2_next_video_popup);
      sKeys.put("layout/videos2_player_browse_fragment_lfc_0", R.layout.videos2_player_browse_fragment_lfc);
      sKeys.put("layout/videos2_playlist_fragment_0", R.layout.videos2_playlist_fragment);
      sKeys.put("layout/videos2_schedule_featured_fragment_0", R.layout.videos2_schedule_featured_fragment);
      sKeys.put("layout/videos2_schedule_item_0", R.layout.videos2_schedule_item);
      sKeys.put("layout/videos2_schedule_stream_item_0", R.layout.videos2_schedule_stream_item);
      sKeys.put("layout/view_onboarding_notification_item_0", R.layout.view_onboarding_notification_item);
      sKeys.put("layout/view_onboarding_notifications_preview_0", R.layout.view_onboarding_notifications_preview);
      // fragment_tickets is last here too, matching its internal id of 86. Because HashMap lookup
      // does not depend on insertion order, the placement only keeps the three tables easy to
      // compare by eye.
      sKeys.put("layout/fragment_tickets_0", R.layout.fragment_tickets);
    }
  }
}
