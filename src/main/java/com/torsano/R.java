package com.torsano;

public final class R {
  private R() {
  }

  public static final class anim {
    public static final int storyteller_enter_from_left = 2130772057;

    public static final int storyteller_enter_from_right = 2130772058;

    public static final int storyteller_exit_to_left = 2130772059;

    public static final int storyteller_exit_to_right = 2130772060;

    public static final int storyteller_implode = 2130772061;

    public static final int storyteller_open_enter = 2130772062;

    public static final int storyteller_open_exit = 2130772063;

    public static final int storyteller_slide_down = 2130772064;

    public static final int storyteller_slide_up = 2130772065;

    private anim() {
    }
  }

  public static final class animator {
    public static final int storyteller_quiz_answer_popup = 2130837554;

    public static final int storyteller_selection_rotation = 2130837555;

    public static final int storyteller_selection_scale = 2130837556;

    public static final int storyteller_selection_scale_image = 2130837557;

    public static final int storyteller_selection_scale_short = 2130837558;

    public static final int storyteller_selection_scale_text = 2130837559;

    public static final int storyteller_shrink = 2130837560;

    private animator() {
    }
  }

  public static final class attr {
    public static final int cellType = 2130968876;

    public static final int collection = 2130969082;

    public static final int displayLimit = 2130969268;

    public static final int layout_always_overlay = 2130969653;

    public static final int layout_fixedLocation = 2130969708;

    public static final int layout_flush_bottom_padding = 2130969712;

    public static final int layout_overlayType = 2130969729;

    public static final int natural_ratio = 2130969975;

    public static final int preferred_height = 2130970103;

    public static final int ratio = 2130970153;

    public static final int scaleMode = 2130970183;

    public static final int shiftCondition = 2130970242;

    public static final int storyteller_collection_id = 2130970439;

    public static final int storyteller_initial_category = 2130970440;

    public static final int subtitleBackgroundColor = 2130970458;

    public static final int subtitleRoundRadius = 2130970461;

    public static final int uiStyle = 2130970714;

    private attr() {
    }
  }

  public static final class bool {
    public static final int storyteller_isTablet = 2131034270;

    private bool() {
    }
  }

  public static final class color {
    public static final int storyteller_ad_chip_text_color_light = 2131101722;

    public static final int storyteller_bottom_sheet_indicator = 2131101723;

    public static final int storyteller_categories_background_dark = 2131101724;

    public static final int storyteller_categories_background_light = 2131101725;

    public static final int storyteller_categories_bottom_border_dark = 2131101726;

    public static final int storyteller_categories_bottom_border_light = 2131101727;

    public static final int storyteller_clip_ad_indicator = 2131101728;

    public static final int storyteller_clip_live_indicator = 2131101729;

    public static final int storyteller_link_primary_color = 2131101730;

    public static final int storyteller_link_primary_color_dark = 2131101731;

    public static final int storyteller_link_progress_background = 2131101732;

    public static final int storyteller_link_progress_background_dark = 2131101733;

    public static final int storyteller_link_secondary_color = 2131101734;

    public static final int storyteller_link_secondary_color_dark = 2131101735;

    public static final int storyteller_link_surface_color = 2131101736;

    public static final int storyteller_link_surface_color_dark = 2131101737;

    public static final int storyteller_live_text = 2131101738;

    public static final int storyteller_live_text_read = 2131101739;

    public static final int storyteller_onboarding_btn_background = 2131101740;

    public static final int storyteller_onboarding_btn_background_night = 2131101741;

    public static final int storyteller_onboarding_colorBackground = 2131101742;

    public static final int storyteller_onboarding_colorBackground_night = 2131101743;

    public static final int storyteller_onboarding_confirm = 2131101744;

    public static final int storyteller_onboarding_confirm_night = 2131101745;

    public static final int storyteller_onboarding_iconColorTint = 2131101746;

    public static final int storyteller_poll_answer_text = 2131101747;

    public static final int storyteller_poll_border = 2131101748;

    public static final int storyteller_poll_bottom_text = 2131101749;

    public static final int storyteller_poll_selected = 2131101750;

    public static final int storyteller_progressIndicator_thumb = 2131101751;

    public static final int storyteller_progressIndicator_track = 2131101752;

    public static final int storyteller_quiz_selected_correct_color = 2131101753;

    public static final int storyteller_quiz_selected_incorrect_color = 2131101754;

    public static final int storyteller_search__filters_background_dark = 2131101755;

    public static final int storyteller_search_background_dark = 2131101756;

    public static final int storyteller_search_background_light = 2131101757;

    public static final int storyteller_search_filters_background_light = 2131101758;

    public static final int storyteller_search_icon_dark = 2131101759;

    public static final int storyteller_search_icon_light = 2131101760;

    public static final int storyteller_search_icon_neutral = 2131101761;

    public static final int storyteller_storyList_title = 2131101762;

    public static final int storyteller_storyList_watched = 2131101763;

    public static final int storyteller_subtitle_background = 2131101764;

    public static final int storyteller_textPrimary = 2131101765;

    public static final int storyteller_textSecondary = 2131101766;

    public static final int storyteller_theme_default_primary = 2131101767;

    public static final int storyteller_theme_default_secondary = 2131101768;

    public static final int storyteller_timestamp = 2131101769;

    public static final int storyteller_unfollow_action = 2131101770;

    public static final int storyteller_unfollow_container = 2131101771;

    public static final int storyteller_unread_background = 2131101772;

    public static final int storyteller_unread_background_secondary = 2131101773;

    public static final int storyteller_unread_text = 2131101774;

    public static final int storyteller_white = 2131101775;

    public static final int storyteller_white70 = 2131101776;

    private color() {
    }
  }

  public static final class dimen {
    public static final int storyteller_captions_margin_top = 2131167453;

    public static final int storyteller_clip_ad_size_headingImage = 2131167454;

    public static final int storyteller_clip_content_marginBottom = 2131167455;

    public static final int storyteller_clip_content_marginBottom_double = 2131167456;

    public static final int storyteller_clip_header_marginTop = 2131167457;

    public static final int storyteller_gradientRing_strokeWidth_readStory_round = 2131167458;

    public static final int storyteller_gradientRing_strokeWidth_unreadStory = 2131167459;

    public static final int storyteller_liveTile_chip_strokeWidth = 2131167460;

    public static final int storyteller_onboarding_btn_radius = 2131167461;

    public static final int storyteller_onboarding_button_size = 2131167462;

    public static final int storyteller_onboarding_icon_size = 2131167463;

    public static final int storyteller_onboarding_instruction_marginStart = 2131167464;

    public static final int storyteller_onboarding_instruction_marginTop = 2131167465;

    public static final int storyteller_onboarding_textSize_subTitle = 2131167466;

    public static final int storyteller_onboarding_textSize_title = 2131167467;

    public static final int storyteller_onboarding_vertical_padding = 2131167468;

    public static final int storyteller_onboarding_width_tablet = 2131167469;

    public static final int storyteller_pager_thumbnail_cornerRadius = 2131167470;

    public static final int storyteller_poll_bottomGuide_percent_image = 2131167471;

    public static final int storyteller_poll_bottomGuide_percent_image_9x16 = 2131167472;

    public static final int storyteller_poll_bottomGuide_percent_text = 2131167473;

    public static final int storyteller_poll_bottomGuide_percent_text_9x16 = 2131167474;

    public static final int storyteller_poll_container_elevation_unvoted = 2131167475;

    public static final int storyteller_poll_container_elevation_voted = 2131167476;

    public static final int storyteller_poll_endGuide_percent = 2131167477;

    public static final int storyteller_poll_item_default_spacing_percent = 2131167478;

    public static final int storyteller_poll_item_text_end_percent = 2131167479;

    public static final int storyteller_poll_item_text_end_percent_short = 2131167480;

    public static final int storyteller_poll_item_text_spacing_percent = 2131167481;

    public static final int storyteller_poll_item_text_start_percent = 2131167482;

    public static final int storyteller_poll_item_text_start_percent_short = 2131167483;

    public static final int storyteller_poll_option_border_width = 2131167484;

    public static final int storyteller_poll_option_cornerRadius = 2131167485;

    public static final int storyteller_poll_option_cornerRadius_inner = 2131167486;

    public static final int storyteller_poll_startGuide_percent = 2131167487;

    public static final int storyteller_poll_topGuide_percent = 2131167488;

    public static final int storyteller_progressIndicator_height = 2131167489;

    public static final int storyteller_progressIndicator_spacing = 2131167490;

    public static final int storyteller_ratio_9x16 = 2131167491;

    public static final int storyteller_ratio_border_to_screenWidth = 2131167492;

    public static final int storyteller_ratio_poll_footer = 2131167493;

    public static final int storyteller_ratio_poll_item_image = 2131167494;

    public static final int storyteller_ratio_poll_item_text = 2131167495;

    public static final int storyteller_ratio_poll_item_text_short = 2131167496;

    public static final int storyteller_standard_ads_top_margin = 2131167497;

    public static final int storyteller_storiesList_cornerRadius_squareItem = 2131167498;

    public static final int storyteller_storiesList_height_roundItem = 2131167499;

    public static final int storyteller_storiesList_height_squareItem = 2131167500;

    public static final int storyteller_storiesList_item_gradient_height = 2131167501;

    public static final int storyteller_storiesList_item_inner_padding = 2131167502;

    public static final int storyteller_storiesList_margin_storyItem = 2131167503;

    public static final int storyteller_storiesList_padding_profileImage = 2131167504;

    public static final int storyteller_storiesList_preferred_height = 2131167505;

    public static final int storyteller_storiesList_size_iconImage = 2131167506;

    public static final int storyteller_storiesList_size_profileImage = 2131167507;

    public static final int storyteller_storiesList_spacing_storyItem = 2131167508;

    public static final int storyteller_storiesList_title_lineHeight = 2131167509;

    public static final int storyteller_storiesList_title_textSize = 2131167510;

    public static final int storyteller_storiesList_title_topMargin = 2131167511;

    public static final int storyteller_storiesList_unread_textSize = 2131167512;

    public static final int storyteller_storiesList_width_roundItem = 2131167513;

    public static final int storyteller_storiesList_width_squareItem = 2131167514;

    public static final int storyteller_storyFragment_cardView_cornerRadius = 2131167515;

    public static final int storyteller_story_ad_size_headingImage = 2131167516;

    public static final int storyteller_story_left_edge_clickThreshold = 2131167517;

    public static final int storyteller_story_marginSide_headingText = 2131167518;

    public static final int storyteller_story_marginSide_headingText_double = 2131167519;

    public static final int storyteller_story_marginSide_timestamp = 2131167520;

    public static final int storyteller_story_size_headingImage = 2131167521;

    public static final int storyteller_story_tablet_marginBottom = 2131167522;

    public static final int storyteller_story_tablet_progress_margin = 2131167523;

    public static final int storyteller_story_width_left_edge = 2131167524;

    public static final int storyteller_tile_chip_padding_horizontal = 2131167525;

    public static final int storyteller_tile_chip_padding_horizontal_large = 2131167526;

    public static final int storyteller_tile_chip_padding_vertical = 2131167527;

    public static final int storyteller_tile_chip_padding_vertical_large = 2131167528;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int card_preview_image = 2131231096;

    public static final int focus_overlay_dark_background = 2131231317;

    public static final int focus_overlay_light_background = 2131231318;

    public static final int ic_bottom_sheet_error = 2131231413;

    public static final int ic_for_you_switcher_empty_state_follow = 2131231465;

    public static final int ic_live_indicator = 2131231513;

    public static final int ic_no_live_stream = 2131231668;

    public static final int ic_storyteller_category_follow = 2131231715;

    public static final int ic_storyteller_category_unfollow = 2131231716;

    public static final int storyteller_background_clip_play = 2131232218;

    public static final int storyteller_bg_bottomsheet = 2131232219;

    public static final int storyteller_bg_btn_onboarding = 2131232220;

    public static final int storyteller_bg_drag = 2131232221;

    public static final int storyteller_bg_left_edge = 2131232222;

    public static final int storyteller_bg_onboarding = 2131232223;

    public static final int storyteller_bg_poll_answer = 2131232224;

    public static final int storyteller_bg_radio_button = 2131232225;

    public static final int storyteller_bg_radio_button_neutral = 2131232226;

    public static final int storyteller_bg_radio_button_selected = 2131232227;

    public static final int storyteller_bg_story_ad_indicator = 2131232228;

    public static final int storyteller_bg_story_gradient_top = 2131232229;

    public static final int storyteller_bg_story_page_progress = 2131232230;

    public static final int storyteller_bg_story_page_progress_track = 2131232231;

    public static final int storyteller_clip_gradient_bottom = 2131232232;

    public static final int storyteller_clip_gradient_top = 2131232233;

    public static final int storyteller_ic_arrow_back = 2131232234;

    public static final int storyteller_ic_arrow_forward = 2131232235;

    public static final int storyteller_ic_back = 2131232236;

    public static final int storyteller_ic_back_black_hand = 2131232237;

    public static final int storyteller_ic_back_dark = 2131232238;

    public static final int storyteller_ic_back_gesture = 2131232239;

    public static final int storyteller_ic_back_light = 2131232240;

    public static final int storyteller_ic_back_white_hand = 2131232241;

    public static final int storyteller_ic_clear_small = 2131232242;

    public static final int storyteller_ic_clip_play = 2131232243;

    public static final int storyteller_ic_close_webview = 2131232244;

    public static final int storyteller_ic_close_white = 2131232245;

    public static final int storyteller_ic_closed_caption_off_white = 2131232246;

    public static final int storyteller_ic_closed_caption_on_white = 2131232247;

    public static final int storyteller_ic_fill_in = 2131232248;

    public static final int storyteller_ic_forward_black_hand = 2131232249;

    public static final int storyteller_ic_forward_dark = 2131232250;

    public static final int storyteller_ic_forward_gesture = 2131232251;

    public static final int storyteller_ic_forward_light = 2131232252;

    public static final int storyteller_ic_forward_white_hand = 2131232253;

    public static final int storyteller_ic_heart = 2131232254;

    public static final int storyteller_ic_heart_solid = 2131232255;

    public static final int storyteller_ic_more_horiz = 2131232256;

    public static final int storyteller_ic_move_dark = 2131232257;

    public static final int storyteller_ic_move_light = 2131232258;

    public static final int storyteller_ic_new_chevron_left = 2131232259;

    public static final int storyteller_ic_new_filters_icon = 2131232260;

    public static final int storyteller_ic_no_content_found = 2131232261;

    public static final int storyteller_ic_open_in_new = 2131232262;

    public static final int storyteller_ic_pause_black_hand = 2131232263;

    public static final int storyteller_ic_pause_dark = 2131232264;

    public static final int storyteller_ic_pause_gesture = 2131232265;

    public static final int storyteller_ic_pause_light = 2131232266;

    public static final int storyteller_ic_pause_white_hand = 2131232267;

    public static final int storyteller_ic_quiz_correct = 2131232268;

    public static final int storyteller_ic_quiz_incorrect = 2131232269;

    public static final int storyteller_ic_refresh_black = 2131232270;

    public static final int storyteller_ic_refresh_white = 2131232271;

    public static final int storyteller_ic_search = 2131232272;

    public static final int storyteller_ic_search_round = 2131232273;

    public static final int storyteller_ic_search_small = 2131232274;

    public static final int storyteller_ic_share_white = 2131232275;

    public static final int storyteller_ic_sound_off = 2131232276;

    public static final int storyteller_ic_sound_on = 2131232277;

    public static final int storyteller_ic_swipe_black_hand = 2131232278;

    public static final int storyteller_ic_swipe_gesture = 2131232279;

    public static final int storyteller_ic_swipe_white_hand = 2131232280;

    public static final int storyteller_im_compose_preview = 2131232281;

    public static final int storyteller_search_error_result = 2131232282;

    public static final int storyteller_search_ic_no_results = 2131232283;

    public static final int storyteller_story_item_round_placeholder_light = 2131232284;

    private drawable() {
    }
  }

  public static final class id {
    public static final int actions_overlay = 2131361934;

    public static final int ads_overlay = 2131361948;

    public static final int auto = 2131362020;

    public static final int calligraphy_tag_id = 2131362228;

    public static final int canvas = 2131362232;

    public static final int centerAlways = 2131362278;

    public static final int centerWhenOverfitting = 2131362281;

    public static final int dark = 2131362533;

    public static final int fill = 2131362799;

    public static final int fit = 2131362825;

    public static final int fixed_height = 2131362832;

    public static final int fixed_width = 2131362833;

    public static final int fragment_host = 2131362875;

    public static final int ignore = 2131363475;

    public static final int light = 2131363576;

    public static final int none = 2131364132;

    public static final int overlay = 2131364265;

    public static final int round = 2131364544;

    public static final int square = 2131364757;

    public static final int stable = 2131364806;

    public static final int stableBottom = 2131364807;

    public static final int storyteller_adContainer = 2131364832;

    public static final int storyteller_adContent = 2131364833;

    public static final int storyteller_back = 2131364834;

    public static final int storyteller_bannerAdContainer = 2131364835;

    public static final int storyteller_bottom_gradient_guideline = 2131364836;

    public static final int storyteller_bottom_inset = 2131364837;

    public static final int storyteller_btn_apply = 2131364838;

    public static final int storyteller_btn_content_date_posted_24h = 2131364839;

    public static final int storyteller_btn_content_date_posted_all = 2131364840;

    public static final int storyteller_btn_content_date_posted_last_month = 2131364841;

    public static final int storyteller_btn_content_date_posted_last_week = 2131364842;

    public static final int storyteller_btn_content_date_posted_last_year = 2131364843;

    public static final int storyteller_btn_content_type_all = 2131364844;

    public static final int storyteller_btn_content_type_clips = 2131364845;

    public static final int storyteller_btn_content_type_stories = 2131364846;

    public static final int storyteller_btn_sort_by_date_posted = 2131364847;

    public static final int storyteller_btn_sort_by_like_count = 2131364848;

    public static final int storyteller_btn_sort_by_relevance = 2131364849;

    public static final int storyteller_btn_sort_by_share_count = 2131364850;

    public static final int storyteller_clipFragment_BackBtn = 2131364851;

    public static final int storyteller_clipFragment_actionBtn = 2131364852;

    public static final int storyteller_clipFragment_actionBtn_container = 2131364853;

    public static final int storyteller_clipFragment_actionSecondaryBtn = 2131364854;

    public static final int storyteller_clipFragment_actionSpacer = 2131364855;

    public static final int storyteller_clipFragment_bottom_actions = 2131364856;

    public static final int storyteller_clipFragment_contentView = 2131364857;

    public static final int storyteller_clipFragment_gradient = 2131364858;

    public static final int storyteller_clipFragment_guideLine_cardBottom = 2131364859;

    public static final int storyteller_clipFragment_headerGroup = 2131364860;

    public static final int storyteller_clipFragment_header_image = 2131364861;

    public static final int storyteller_clipFragment_header_title = 2131364862;

    public static final int storyteller_clipFragment_liveNotAvailable = 2131364863;

    public static final int storyteller_clipFragment_liveNotAvailableText = 2131364864;

    public static final int storyteller_clipFragment_playBtn = 2131364865;

    public static final int storyteller_clipFragment_refreshBtn = 2131364866;

    public static final int storyteller_clipFragment_searchBtn = 2131364867;

    public static final int storyteller_clipFragment_subtitle = 2131364868;

    public static final int storyteller_clipInnerPagerFragment_contentView = 2131364869;

    public static final int storyteller_clip_actions_container = 2131364870;

    public static final int storyteller_clip_top_inset = 2131364871;

    public static final int storyteller_clip_video = 2131364872;

    public static final int storyteller_clips_pager_header_group = 2131364873;

    public static final int storyteller_content_progressBar = 2131364874;

    public static final int storyteller_dissmiss_area = 2131364875;

    public static final int storyteller_engagement_backgroundImage = 2131364876;

    public static final int storyteller_engagement_overlay_container = 2131364877;

    public static final int storyteller_engagement_playerView = 2131364878;

    public static final int storyteller_forward = 2131364879;

    public static final int storyteller_fragment_container_view = 2131364880;

    public static final int storyteller_guideline_poll_answers_bottom = 2131364881;

    public static final int storyteller_guideline_poll_answers_top = 2131364882;

    public static final int storyteller_guideline_poll_left = 2131364883;

    public static final int storyteller_guideline_poll_right = 2131364884;

    public static final int storyteller_guideline_quiz_answers_bottom = 2131364885;

    public static final int storyteller_guideline_quiz_left = 2131364886;

    public static final int storyteller_guideline_quiz_right = 2131364887;

    public static final int storyteller_header_background = 2131364888;

    public static final int storyteller_imageContent = 2131364889;

    public static final int storyteller_imagePage_imageView = 2131364890;

    public static final int storyteller_item_search_suggestion = 2131364891;

    public static final int storyteller_item_search_suggestion_fill = 2131364892;

    public static final int storyteller_item_search_suggestion_search = 2131364893;

    public static final int storyteller_link_closeBtn = 2131364894;

    public static final int storyteller_link_container = 2131364895;

    public static final int storyteller_link_progressBar = 2131364896;

    public static final int storyteller_link_subTitle = 2131364897;

    public static final int storyteller_link_title = 2131364898;

    public static final int storyteller_link_webView = 2131364899;

    public static final int storyteller_list_tile = 2131364900;

    public static final int storyteller_more = 2131364901;

    public static final int storyteller_more_menu = 2131364902;

    public static final int storyteller_nativeAdContainer = 2131364903;

    public static final int storyteller_onboarding_backGesture_SubTitleView = 2131364904;

    public static final int storyteller_onboarding_backGesture_iconView = 2131364905;

    public static final int storyteller_onboarding_backGesture_titleView = 2131364906;

    public static final int storyteller_onboarding_barrier = 2131364907;

    public static final int storyteller_onboarding_container = 2131364908;

    public static final int storyteller_onboarding_forwardGesture_SubTitleView = 2131364909;

    public static final int storyteller_onboarding_forwardGesture_iconView = 2131364910;

    public static final int storyteller_onboarding_forwardGesture_titleView = 2131364911;

    public static final int storyteller_onboarding_gestures_text_container = 2131364912;

    public static final int storyteller_onboarding_guideline_button_top = 2131364913;

    public static final int storyteller_onboarding_guideline_end = 2131364914;

    public static final int storyteller_onboarding_guideline_gesture_icon_end = 2131364915;

    public static final int storyteller_onboarding_guideline_gestures_text_bottom = 2131364916;

    public static final int storyteller_onboarding_guideline_gestures_text_top = 2131364917;

    public static final int storyteller_onboarding_guideline_start = 2131364918;

    public static final int storyteller_onboarding_moveGesture_SubTitleView = 2131364919;

    public static final int storyteller_onboarding_moveGesture_iconView = 2131364920;

    public static final int storyteller_onboarding_moveGesture_titleView = 2131364921;

    public static final int storyteller_onboarding_pauseGesture_SubTitleView = 2131364922;

    public static final int storyteller_onboarding_pauseGesture_iconView = 2131364923;

    public static final int storyteller_onboarding_pauseGesture_titleView = 2131364924;

    public static final int storyteller_onboarding_scrollView = 2131364925;

    public static final int storyteller_onboarding_startBtn = 2131364926;

    public static final int storyteller_onboarding_startBtn_container = 2131364927;

    public static final int storyteller_onboarding_subTitleView = 2131364928;

    public static final int storyteller_onboarding_titleView = 2131364929;

    public static final int storyteller_open_new = 2131364930;

    public static final int storyteller_pollItem_footer_seeResults = 2131364931;

    public static final int storyteller_pollItem_footer_thanks = 2131364932;

    public static final int storyteller_pollItem_footer_vote_count = 2131364933;

    public static final int storyteller_poll_answer = 2131364934;

    public static final int storyteller_poll_answer_1 = 2131364935;

    public static final int storyteller_poll_answer_1_container = 2131364936;

    public static final int storyteller_poll_answer_2 = 2131364937;

    public static final int storyteller_poll_answer_2_container = 2131364938;

    public static final int storyteller_poll_answer_3 = 2131364939;

    public static final int storyteller_poll_answer_3_container = 2131364940;

    public static final int storyteller_poll_answer_4 = 2131364941;

    public static final int storyteller_poll_answer_4_container = 2131364942;

    public static final int storyteller_poll_answer_percent = 2131364943;

    public static final int storyteller_poll_answer_selector = 2131364944;

    public static final int storyteller_poll_answer_selector_background = 2131364945;

    public static final int storyteller_poll_footer_bottom = 2131364946;

    public static final int storyteller_poll_footer_space = 2131364947;

    public static final int storyteller_poll_guideline_center = 2131364948;

    public static final int storyteller_poll_guideline_left = 2131364949;

    public static final int storyteller_poll_guideline_percent = 2131364950;

    public static final int storyteller_poll_guideline_right = 2131364951;

    public static final int storyteller_poll_guideline_scrim_top = 2131364952;

    public static final int storyteller_poll_guideline_text_top = 2131364953;

    public static final int storyteller_poll_option_image = 2131364954;

    public static final int storyteller_poll_progressBar = 2131364955;

    public static final int storyteller_poll_space_1 = 2131364956;

    public static final int storyteller_poll_space_2 = 2131364957;

    public static final int storyteller_poll_space_3 = 2131364958;

    public static final int storyteller_poll_space_4 = 2131364959;

    public static final int storyteller_poll_text_backgroud = 2131364960;

    public static final int storyteller_quiz_answer = 2131364961;

    public static final int storyteller_quiz_answer_1 = 2131364962;

    public static final int storyteller_quiz_answer_1_container = 2131364963;

    public static final int storyteller_quiz_answer_2 = 2131364964;

    public static final int storyteller_quiz_answer_2_container = 2131364965;

    public static final int storyteller_quiz_answer_3 = 2131364966;

    public static final int storyteller_quiz_answer_3_container = 2131364967;

    public static final int storyteller_quiz_answer_4 = 2131364968;

    public static final int storyteller_quiz_answer_4_container = 2131364969;

    public static final int storyteller_quiz_correct_tag = 2131364970;

    public static final int storyteller_quiz_final_score = 2131364971;

    public static final int storyteller_quiz_footer_bottom = 2131364972;

    public static final int storyteller_quiz_footer_question_count = 2131364973;

    public static final int storyteller_quiz_footer_question_count_of = 2131364974;

    public static final int storyteller_quiz_guideline_bottom_marker = 2131364975;

    public static final int storyteller_quiz_guideline_center = 2131364976;

    public static final int storyteller_quiz_guideline_left = 2131364977;

    public static final int storyteller_quiz_guideline_right = 2131364978;

    public static final int storyteller_quiz_guideline_top_marker = 2131364979;

    public static final int storyteller_quiz_icon_barrier = 2131364980;

    public static final int storyteller_quiz_incorrect_tag = 2131364981;

    public static final int storyteller_quiz_option_image = 2131364982;

    public static final int storyteller_quiz_share = 2131364983;

    public static final int storyteller_quiz_space_1 = 2131364984;

    public static final int storyteller_quiz_space_2 = 2131364985;

    public static final int storyteller_quiz_space_3 = 2131364986;

    public static final int storyteller_quiz_space_4 = 2131364987;

    public static final int storyteller_quiz_summary_bottom = 2131364988;

    public static final int storyteller_quiz_summary_score_bottom_guideline = 2131364989;

    public static final int storyteller_quiz_summary_score_top_guideline = 2131364990;

    public static final int storyteller_quiz_summary_share_container = 2131364991;

    public static final int storyteller_quiz_summary_top = 2131364992;

    public static final int storyteller_quiz_text_backgroud = 2131364993;

    public static final int storyteller_refresh = 2131364994;

    public static final int storyteller_search_filters_content_type_title = 2131364995;

    public static final int storyteller_search_filters_date_posted_title = 2131364996;

    public static final int storyteller_search_filters_sort_by_title = 2131364997;

    public static final int storyteller_search_filters_title = 2131364998;

    public static final int storyteller_share = 2131364999;

    public static final int storyteller_storyFragment_actionBtn = 2131365000;

    public static final int storyteller_storyFragment_actionGroup = 2131365001;

    public static final int storyteller_storyFragment_adCountdownBar = 2131365002;

    public static final int storyteller_storyFragment_adIndicator = 2131365003;

    public static final int storyteller_storyFragment_bottom_sheet = 2131365004;

    public static final int storyteller_storyFragment_cardView = 2131365005;

    public static final int storyteller_storyFragment_cardView_Container = 2131365006;

    public static final int storyteller_storyFragment_closeBtn = 2131365007;

    public static final int storyteller_storyFragment_guideLine_cardBottom = 2131365008;

    public static final int storyteller_storyFragment_headerGroup = 2131365009;

    public static final int storyteller_storyFragment_header_eyeBrow = 2131365010;

    public static final int storyteller_storyFragment_header_profileImage = 2131365011;

    public static final int storyteller_storyFragment_header_subTitle = 2131365012;

    public static final int storyteller_storyFragment_header_timestamp = 2131365013;

    public static final int storyteller_storyFragment_header_title = 2131365014;

    public static final int storyteller_storyFragment_header_titleGroup = 2131365015;

    public static final int storyteller_storyFragment_hintGradient_top = 2131365016;

    public static final int storyteller_storyFragment_indicator = 2131365017;

    public static final int storyteller_storyFragment_leftEdge = 2131365018;

    public static final int storyteller_storyFragment_liveContainer = 2131365019;

    public static final int storyteller_storyFragment_overlayGroup = 2131365020;

    public static final int storyteller_storyFragment_player_actions = 2131365021;

    public static final int storyteller_storyFragment_refreshBtn = 2131365022;

    public static final int storyteller_storyFragment_rightEdge = 2131365023;

    public static final int storyteller_storyFragment_searchBtn = 2131365024;

    public static final int storyteller_storyFragment_soundBtn = 2131365025;

    public static final int storyteller_storyPager = 2131365026;

    public static final int storyteller_storyPager_container = 2131365027;

    public static final int storyteller_storyPager_playcard = 2131365028;

    public static final int storyteller_storyPager_progressBar = 2131365029;

    public static final int storyteller_storyPager_root = 2131365030;

    public static final int storyteller_story_fragment_gesture_overlay = 2131365031;

    public static final int storyteller_story_fragment_page_pager = 2131365032;

    public static final int storyteller_subtitle_end_barrier = 2131365033;

    public static final int storyteller_tag_font_percent_size = 2131365034;

    public static final int storyteller_tag_is_deferring = 2131365035;

    public static final int storyteller_tag_section_index = 2131365036;

    public static final int storyteller_tag_story_id = 2131365037;

    public static final int storyteller_top_gradient_guideline = 2131365038;

    public static final int storyteller_videoContent = 2131365039;

    public static final int storyteller_videoPage_playcardImage = 2131365040;

    public static final int storyteller_videoPage_playerView = 2131365041;

    public static final int swipe_refresh_layout = 2131365112;

    private id() {
    }
  }

  public static final class integer {
    public static final int storyteller_list_placeholder_count = 2131427442;

    public static final int storyteller_viewPager_transitionDuration = 2131427443;

    private integer() {
    }
  }

  public static final class layout {
    public static final int compose_player_view = 2131558823;

    public static final int storyteller_activity_link = 2131560202;

    public static final int storyteller_activity_pager = 2131560203;

    public static final int storyteller_activity_search = 2131560204;

    public static final int storyteller_clip_pager_host = 2131560205;

    public static final int storyteller_fragment_clip = 2131560206;

    public static final int storyteller_fragment_clip_embedded = 2131560207;

    public static final int storyteller_fragment_clip_inner_pager = 2131560208;

    public static final int storyteller_fragment_clip_native_ad = 2131560209;

    public static final int storyteller_fragment_engagement = 2131560210;

    public static final int storyteller_fragment_host = 2131560211;

    public static final int storyteller_fragment_image = 2131560212;

    public static final int storyteller_fragment_onboarding = 2131560213;

    public static final int storyteller_fragment_pager_embedded = 2131560214;

    public static final int storyteller_fragment_search_filters = 2131560215;

    public static final int storyteller_fragment_story = 2131560216;

    public static final int storyteller_fragment_story_banner_ad = 2131560217;

    public static final int storyteller_fragment_story_native_ad = 2131560218;

    public static final int storyteller_fragment_video = 2131560219;

    public static final int storyteller_inc_onboarding = 2131560220;

    public static final int storyteller_item_search_suggestion = 2131560221;

    public static final int storyteller_poll_ui_image = 2131560222;

    public static final int storyteller_poll_ui_image_option = 2131560223;

    public static final int storyteller_poll_ui_short = 2131560224;

    public static final int storyteller_poll_ui_text = 2131560225;

    public static final int storyteller_poll_ui_text_option = 2131560226;

    public static final int storyteller_quiz_ui_summary = 2131560227;

    public static final int storyteller_quiz_ui_text = 2131560228;

    public static final int storyteller_quiz_ui_text_option = 2131560229;

    private layout() {
    }
  }

  public static final class plurals {
    public static final int hours = 2131886086;

    public static final int minutes = 2131886088;

    public static final int storyteller_like_count = 2131886092;

    public static final int storyteller_poll_label_votes_plural = 2131886093;

    public static final int storyteller_share_count = 2131886094;

    private plurals() {
    }
  }

  public static final class string {
    public static final int storyteller_accessibility_backBtn = 2132018853;

    public static final int storyteller_accessibility_captionsBtn = 2132018854;

    public static final int storyteller_accessibility_clearBtn = 2132018855;

    public static final int storyteller_accessibility_clip_details_instruction = 2132018856;

    public static final int storyteller_accessibility_closeBtn = 2132018857;

    public static final int storyteller_accessibility_double_tap = 2132018858;

    public static final int storyteller_accessibility_fillInBtn = 2132018859;

    public static final int storyteller_accessibility_follow = 2132018860;

    public static final int storyteller_accessibility_likeBtn = 2132018861;

    public static final int storyteller_accessibility_live = 2132018862;

    public static final int storyteller_accessibility_more = 2132018863;

    public static final int storyteller_accessibility_muteBtn = 2132018864;

    public static final int storyteller_accessibility_next_page = 2132018865;

    public static final int storyteller_accessibility_no_live_stream = 2132018866;

    public static final int storyteller_accessibility_openCategoryBtn = 2132018867;

    public static final int storyteller_accessibility_pauseBtn = 2132018868;

    public static final int storyteller_accessibility_playBtn = 2132018869;

    public static final int storyteller_accessibility_previous_page = 2132018870;

    public static final int storyteller_accessibility_refreshBtn = 2132018871;

    public static final int storyteller_accessibility_searchBox = 2132018872;

    public static final int storyteller_accessibility_searchBtn = 2132018873;

    public static final int storyteller_accessibility_searchFilterBtn = 2132018874;

    public static final int storyteller_accessibility_search_no_results = 2132018875;

    public static final int storyteller_accessibility_shareBtn = 2132018876;

    public static final int storyteller_accessibility_soundBtn = 2132018877;

    public static final int storyteller_accessibility_swipeUpBtn = 2132018878;

    public static final int storyteller_accessibility_title_placeholder = 2132018879;

    public static final int storyteller_accessibility_unfollow = 2132018880;

    public static final int storyteller_accessibility_volumeBtn = 2132018881;

    public static final int storyteller_action_cancel = 2132018882;

    public static final int storyteller_action_subtitle_off = 2132018883;

    public static final int storyteller_action_subtitle_on = 2132018884;

    public static final int storyteller_ad = 2132018885;

    public static final int storyteller_ad_skip_in = 2132018886;

    public static final int storyteller_apply_filters = 2132018887;

    public static final int storyteller_bottom_sheet_error_btn_text = 2132018888;

    public static final int storyteller_bottom_sheet_error_description = 2132018889;

    public static final int storyteller_bottom_sheet_error_title = 2132018890;

    public static final int storyteller_clip_live_stream_not_available = 2132018891;

    public static final int storyteller_hint_learnMore = 2132018892;

    public static final int storyteller_hint_readMore = 2132018893;

    public static final int storyteller_hint_watchLive = 2132018894;

    public static final int storyteller_indicator_live = 2132018895;

    public static final int storyteller_indicator_unread = 2132018896;

    public static final int storyteller_less = 2132018897;

    public static final int storyteller_more = 2132018898;

    public static final int storyteller_no_content_found = 2132018899;

    public static final int storyteller_onboardingInstruction_backSubTitle = 2132018900;

    public static final int storyteller_onboardingInstruction_backTitle = 2132018901;

    public static final int storyteller_onboardingInstruction_forwardSubTitle = 2132018902;

    public static final int storyteller_onboardingInstruction_forwardTitle = 2132018903;

    public static final int storyteller_onboardingInstruction_moveSubTitle = 2132018904;

    public static final int storyteller_onboardingInstruction_moveTitle = 2132018905;

    public static final int storyteller_onboardingInstruction_pauseSubTitle = 2132018906;

    public static final int storyteller_onboardingInstruction_pauseTitle = 2132018907;

    public static final int storyteller_onboarding_startLabel = 2132018908;

    public static final int storyteller_open_in_browser = 2132018909;

    public static final int storyteller_poll_announce_vote = 2132018910;

    public static final int storyteller_poll_label_votes = 2132018911;

    public static final int storyteller_poll_percent_votes = 2132018912;

    public static final int storyteller_poll_see_results = 2132018913;

    public static final int storyteller_poll_thanks_for_voting = 2132018914;

    public static final int storyteller_quiz_correct_answer = 2132018915;

    public static final int storyteller_quiz_incorrect_answer = 2132018916;

    public static final int storyteller_quiz_question_counter = 2132018917;

    public static final int storyteller_quiz_question_counter_of = 2132018918;

    public static final int storyteller_quiz_share_your_result = 2132018919;

    public static final int storyteller_quiz_summary_final_score_pattern = 2132018920;

    public static final int storyteller_search_all = 2132018921;

    public static final int storyteller_search_clips = 2132018922;

    public static final int storyteller_search_clips_header = 2132018923;

    public static final int storyteller_search_content_type_header = 2132018924;

    public static final int storyteller_search_date_all = 2132018925;

    public static final int storyteller_search_date_last_month = 2132018926;

    public static final int storyteller_search_date_last_week = 2132018927;

    public static final int storyteller_search_date_last_year = 2132018928;

    public static final int storyteller_search_date_past_24h = 2132018929;

    public static final int storyteller_search_date_posted = 2132018930;

    public static final int storyteller_search_date_posted_header = 2132018931;

    public static final int storyteller_search_error_results = 2132018932;

    public static final int storyteller_search_error_results_hint = 2132018933;

    public static final int storyteller_search_error_search_results = 2132018934;

    public static final int storyteller_search_filters_header = 2132018935;

    public static final int storyteller_search_like_count = 2132018936;

    public static final int storyteller_search_no_results = 2132018937;

    public static final int storyteller_search_no_results_hint = 2132018938;

    public static final int storyteller_search_relevance = 2132018939;

    public static final int storyteller_search_search = 2132018940;

    public static final int storyteller_search_share_count = 2132018941;

    public static final int storyteller_search_sort_by = 2132018942;

    public static final int storyteller_search_stories = 2132018943;

    public static final int storyteller_search_stories_header = 2132018944;

    public static final int storyteller_share = 2132018945;

    public static final int storyteller_subTitle_onboarding = 2132018946;

    public static final int storyteller_tag_section_index = 2132018947;

    public static final int storyteller_title_onboarding = 2132018948;

    public static final int storyteller_unfollow_action_no = 2132018949;

    public static final int storyteller_unfollow_action_yes = 2132018950;

    public static final int storyteller_unfollow_dialog_title = 2132018951;

    private string() {
    }
  }

  public static final class style {
    public static final int MaterialAlertDialog_App = 2132083090;

    public static final int StorytellerClipCategoryDetailsActivityTheme = 2132083302;

    public static final int StorytellerLinkActivityTheme = 2132083303;

    public static final int StorytellerOnboardingActivityTheme = 2132083304;

    public static final int StorytellerPlayerTheme = 2132083305;

    public static final int StorytellerSearchActivityTheme = 2132083306;

    public static final int TextAppearance_App_Toolbar_Title = 2132083313;

    public static final int ThemeOverlay_App_MaterialAlertDialog = 2132083600;

    public static final int ThemeOverlay_App_MaterialAlertDialog_Body_Text = 2132083601;

    public static final int Widget_App_Button = 2132083728;

    public static final int storyteller_poll_votes_style = 2132084162;

    public static final int storyteller_search_filter_button = 2132084163;

    public static final int storyteller_text_actions_more = 2132084164;

    public static final int storyteller_window_animation = 2132084165;

    private style() {
    }
  }

  public static final class styleable {
    public static final int FitOrOverlayConstraint_Layout_layout_always_overlay = 0;

    public static final int FitOrOverlayConstraint_Layout_layout_flush_bottom_padding = 1;

    public static final int FitOrOverlayConstraint_Layout_layout_overlayType = 2;

    public static final int StorytellerAspectLayout_Layout_layout_fixedLocation = 0;

    public static final int StorytellerAspectLayout_ratio = 0;

    public static final int StorytellerAspectLayout_scaleMode = 1;

    public static final int StorytellerAspectLayout_shiftCondition = 2;

    public static final int StorytellerClipsFragment_storyteller_collection_id = 0;

    public static final int StorytellerClipsFragment_storyteller_initial_category = 1;

    public static final int StorytellerClipsView_cellType = 0;

    public static final int StorytellerClipsView_collection = 1;

    public static final int StorytellerClipsView_displayLimit = 2;

    public static final int StorytellerClipsView_uiStyle = 3;

    public static final int StorytellerStoriesView_cellType = 0;

    public static final int StorytellerStoriesView_displayLimit = 1;

    public static final int StorytellerStoriesView_uiStyle = 2;

    public static final int StorytellerStoryItemConstraintLayout_natural_ratio = 0;

    public static final int StorytellerStoryItemConstraintLayout_preferred_height = 1;

    public static final int StorytellerSubtitleView_subtitleBackgroundColor = 0;

    public static final int StorytellerSubtitleView_subtitleRoundRadius = 1;

    public static final int[] FitOrOverlayConstraint_Layout = {
      2130969653, 2130969712, 2130969729
    };

    public static final int[] StorytellerAspectLayout = {
      2130970153, 2130970183, 2130970242
    };

    public static final int[] StorytellerAspectLayout_Layout = {
      2130969708
    };

    public static final int[] StorytellerClipsFragment = {
      2130970439, 2130970440
    };

    public static final int[] StorytellerClipsView = {
      2130968876, 2130969082, 2130969268, 2130970714
    };

    public static final int[] StorytellerStoriesView = {
      2130968876, 2130969268, 2130970714
    };

    public static final int[] StorytellerStoryItemConstraintLayout = {
      2130969975, 2130970103
    };

    public static final int[] StorytellerSubtitleView = {
      2130970458, 2130970461
    };

    private styleable() {
    }
  }

  public static final class xml {
    public static final int storyteller_file_paths = 2132213771;

    private xml() {
    }
  }
}
