/*
 * Re-exposes ids from the app's R.id class as static final ints, each under the same name as the
 * R.id field it reads, so callers such as FilterFragment and SettingsAdLoader can pass ViewIds.x
 * to findCachedView. The class holds no logic or state beyond these values, and every field
 * compiles only while its same-named R.id entry exists.
 */
package app.sounds;

import com.mivitix.faustopsounds.R;

public final class ViewIds {
    /**
     * FilterFragment casts option1 to option5 to RadioButton and checks one of them by saved
     * effect: "Padrão" picks option1, "Faustopinho" option2, "Dark fausto" option3, "Flash fausto"
     * option4 and "Faustop maconheiro" option5. A view of another type under one of these ids
     * makes the cast throw ClassCastException.
     */
    public static final int option1 = R.id.option1;
    public static final int option2 = R.id.option2;
    public static final int option3 = R.id.option3;
    public static final int option4 = R.id.option4;
    public static final int option5 = R.id.option5;
    /**
     * FilterFragment casts this view to MaterialButton and sets its click handler only when the
     * lookup finds it; without it, the dialog still shows but has no way to save the choice.
     */
    public static final int btn_filter = R.id.btn_filter;
    /**
     * Like every field here, this one reads the R class imported at the top; renaming or deleting
     * the id in resources breaks compilation on this line.
     */
    public static final int search_view = R.id.search_view;
    public static final int btn_developer = R.id.btn_developer;
    public static final int version = R.id.version;
    public static final int rate_app = R.id.rate_app;
    public static final int remove_ads = R.id.remove_ads;
    public static final int bottom_navigation = R.id.bottom_navigation;
    public static final int recycler_view = R.id.recycler_view;
    public static final int tv_empty = R.id.tv_empty;
    public static final int progress_bar = R.id.progress_bar;
    public static final int empty_img = R.id.empty_img;
    /**
     * Cast to RadioGroup in FilterFragment; its change listener is what copies the checked
     * button's text into selectedEffect, and the listener is attached only when this id is found
     * in the layout.
     */
    public static final int radio_group = R.id.radio_group;
    public static final int toolbar = R.id.toolbar;
    public static final int navigation = R.id.navigation;
    public static final int fab_random = R.id.fab_random;
    /**
     * SettingsAdLoader looks this up through SettingsActivity.findCachedView, casts it to
     * FrameLayout and sets it to View.VISIBLE in onAdLoaded; a missing view makes its null check
     * throw.
     */
    public static final int adView = R.id.adView;
    public static final int switchCompat = R.id.switchCompat;
    public static final int relative_layout = R.id.relative_layout;
    public static final int dialog_button = R.id.dialog_button;
    public static final int icon_only = R.id.icon_only;
    public static final int labeled = R.id.labeled;
    public static final int ifRoom = R.id.ifRoom;
    /**
     * always and never are plain int ids like the rest; their names give them no behavior in this
     * class.
     */
    public static final int always = R.id.always;
    public static final int withText = R.id.withText;
    public static final int never = R.id.never;
    public static final int checked = R.id.checked;
    public static final int end = R.id.end;
    public static final int spread_inside = R.id.spread_inside;
    public static final int filled = R.id.filled;
    public static final int unchecked = R.id.unchecked;
    public static final int all = R.id.all;
    public static final int rounded = R.id.rounded;
    public static final int standard = R.id.standard;
    public static final int bottom = R.id.bottom;
    public static final int wide = R.id.wide;
    public static final int top = R.id.top;
    public static final int smallLabel = R.id.smallLabel;
    public static final int largeLabel = R.id.largeLabel;
    public static final int selected = R.id.selected;
    public static final int unlabeled = R.id.unlabeled;
    public static final int fixed = R.id.fixed;
    public static final int scrollable = R.id.scrollable;
    public static final int auto = R.id.auto;
    public static final int expand_activities_button = R.id.expand_activities_button;
    /**
     * findCachedView keys its cache by these ints, so ids with equal values share one cache entry
     * whichever name is used to pass them.
     */
    public static final int icon = R.id.icon;
    public static final int image = R.id.image;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int italic = R.id.italic;
    public static final int action_divider = R.id.action_divider;
    /**
     * The 32 names accessibility_custom_action_0 through accessibility_custom_action_31 are
     * separate fields, not an array, so choosing one by number needs explicit code for each index.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    /**
     * Each value is fixed once ViewIds is initialized and cannot be reassigned, since every field
     * is final.
     */
    public static final int forever = R.id.forever;
    public static final int center_vertical = R.id.center_vertical;
    public static final int center_horizontal = R.id.center_horizontal;
    public static final int search_bar = R.id.search_bar;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_src_text = R.id.search_src_text;
    public static final int transparent_view = R.id.transparent_view;
    public static final int search_top_bar = R.id.search_top_bar;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int spacer = R.id.spacer;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int listMode = R.id.listMode;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int homeAsUp = R.id.homeAsUp;
    public static final int useLogo = R.id.useLogo;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int disableHome = R.id.disableHome;
    public static final int showCustom = R.id.showCustom;
    public static final int confirm_button = R.id.confirm_button;
    public static final int alertTitle = R.id.alertTitle;
    public static final int parentPanel = R.id.parentPanel;
    public static final int topPanel = R.id.topPanel;
    public static final int title_template = R.id.title_template;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int customPanel = R.id.customPanel;
    public static final int contentPanel = R.id.contentPanel;
    public static final int message = R.id.message;
    public static final int scrollView = R.id.scrollView;
    /**
     * radio is a separate id from radio_group and option1 to option5, which are the radio-related
     * ids FilterFragment looks up.
     */
    public static final int radio = R.id.radio;
    public static final int notification_background = R.id.notification_background;
    public static final int action_text = R.id.action_text;
    public static final int chronometer = R.id.chronometer;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int custom = R.id.custom;
    public static final int parent = R.id.parent;
    public static final int cut = R.id.cut;
    public static final int progress_circular = R.id.progress_circular;
    public static final int parent_matrix = R.id.parent_matrix;
    public static final int ghost_view = R.id.ghost_view;
    public static final int view_offset_helper = R.id.view_offset_helper;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int browser_actions_header_text = R.id.browser_actions_header_text;
    public static final int dimensions = R.id.dimensions;
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int search_badge = R.id.search_badge;
    public static final int search_button = R.id.search_button;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int submit_area = R.id.submit_area;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int edit_query = R.id.edit_query;
    /**
     * text, content, home, title and message read com.mivitix.faustopsounds.R.id through the
     * import above, not android.R.id, so these fields are not the platform ids of the same names.
     */
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int suggestion_icon = R.id.suggestion_icon;
    public static final int suggestion_text = R.id.suggestion_text;
    public static final int searchTextView = R.id.searchTextView;
    public static final int imageView = R.id.imageView;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
    public static final int user_email = R.id.user_email;
    public static final int container = R.id.container;
    public static final int clear_text = R.id.clear_text;
    public static final int view2 = R.id.view2;
    public static final int info = R.id.info;
    public static final int app_bar = R.id.app_bar;
    public static final int toobar_container = R.id.toobar_container;
    public static final int card_view = R.id.card_view;
    public static final int chip = R.id.chip;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int adjust_height = R.id.adjust_height;
    public static final int adjust_width = R.id.adjust_width;
    /**
     * This field shares its name with the View parameter of FilterFragment.onViewCreated, but
     * there "view" means the root view passed in, not this id.
     */
    public static final int view = R.id.view;
    public static final int view3 = R.id.view3;
    public static final int view4 = R.id.view4;
    public static final int share_audio = R.id.share_audio;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvBody = R.id.tvBody;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int blocking = R.id.blocking;
    public static final int chip_group = R.id.chip_group;
    public static final int group_divider = R.id.group_divider;
    public static final int icon_group = R.id.icon_group;
    public static final int favorite = R.id.favorite;
    public static final int share_gif = R.id.share_gif;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int normal = R.id.normal;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int pin = R.id.pin;
    public static final int search_layout = R.id.search_layout;
    public static final int image_view = R.id.image_view;
    public static final int direct = R.id.direct;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int month_grid = R.id.month_grid;
    /**
     * Upper-case names such as ALT, SHIFT and BOTTOM_END follow R.id exactly; a field name here
     * must equal the resource name it reads, case included.
     */
    public static final int ALT = R.id.ALT;
    public static final int CTRL = R.id.CTRL;
    public static final int FUNCTION = R.id.FUNCTION;
    public static final int META = R.id.META;
    public static final int SHIFT = R.id.SHIFT;
    public static final int SYM = R.id.SYM;
    public static final int touch_outside = R.id.touch_outside;
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int shortcut = R.id.shortcut;
    /**
     * off, on and none are ints like the others, not booleans or null.
     */
    public static final int off = R.id.off;
    public static final int multiply = R.id.multiply;
    public static final int screen = R.id.screen;
    public static final int add = R.id.add;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int time = R.id.time;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    /**
     * cancel_button and confirm_button are different ids from btCancel and btOk further down; a
     * lookup with one never finds a view declared under another.
     */
    public static final int cancel_button = R.id.cancel_button;
    public static final int navigation_header_container = R.id.navigation_header_container;
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int home = R.id.home;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_START = R.id.TOP_START;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_empty_btn = R.id.action_empty_btn;
    public static final int action_favorites = R.id.action_favorites;
    public static final int action_home = R.id.action_home;
    public static final int action_image = R.id.action_image;
    public static final int action_search = R.id.action_search;
    public static final int action_settings = R.id.action_settings;
    public static final int action_share_app = R.id.action_share_app;
    public static final int action_up_btn = R.id.action_up_btn;
    public static final int action_voice_btn = R.id.action_voice_btn;
    public static final int action_voice_effect = R.id.action_voice_effect;
    public static final int actions = R.id.actions;
    public static final int async = R.id.async;
    public static final int barrier = R.id.barrier;
    public static final int beginning = R.id.beginning;
    public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
    public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
    public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
    public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
    /**
     * btCancel and btOk keep the resource names as written, including their mixed case.
     */
    public static final int btCancel = R.id.btCancel;
    public static final int btOk = R.id.btOk;
    public static final int center = R.id.center;
    public static final int chains = R.id.chains;
    public static final int checkbox = R.id.checkbox;
    public static final int clip_horizontal = R.id.clip_horizontal;
    public static final int clip_vertical = R.id.clip_vertical;
    public static final int collapseActionView = R.id.collapseActionView;
    public static final int constraint_layout = R.id.constraint_layout;
    /**
     * content here is the app's own R.id.content, distinct from android.R.id.content.
     */
    public static final int content = R.id.content;
    public static final int coordinator = R.id.coordinator;
    public static final int dark = R.id.dark;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int enterAlways = R.id.enterAlways;
    public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
    public static final int expanded_menu = R.id.expanded_menu;
    public static final int fade = R.id.fade;
    public static final int fill = R.id.fill;
    public static final int fill_horizontal = R.id.fill_horizontal;
    public static final int fill_vertical = R.id.fill_vertical;
    public static final int filter_chip = R.id.filter_chip;
    public static final int fitToContents = R.id.fitToContents;
    /**
     * gone, invisible and visible are view ids, not the View.GONE, View.INVISIBLE and View.VISIBLE
     * values that SettingsAdLoader passes to setVisibility.
     */
    public static final int gone = R.id.gone;
    public static final int groups = R.id.groups;
    public static final int hideable = R.id.hideable;
    public static final int invisible = R.id.invisible;
    public static final int ivIcon = R.id.ivIcon;
    public static final int left = R.id.left;
    public static final int light = R.id.light;
    public static final int list_item = R.id.list_item;
    public static final int llButtons = R.id.llButtons;
    public static final int masked = R.id.masked;
    public static final int middle = R.id.middle;
    public static final int mini = R.id.mini;
    public static final int noScroll = R.id.noScroll;
    public static final int none = R.id.none;
    public static final int notification = R.id.notification;
    public static final int on = R.id.on;
    public static final int outline = R.id.outline;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int password_toggle = R.id.password_toggle;
    public static final int peekHeight = R.id.peekHeight;
    public static final int percent = R.id.percent;
    public static final int progress_horizontal = R.id.progress_horizontal;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int ringtone = R.id.ringtone;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int scale = R.id.scale;
    public static final int scroll = R.id.scroll;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int skipCollapsed = R.id.skipCollapsed;
    public static final int slide = R.id.slide;
    public static final int snap = R.id.snap;
    public static final int snapMargins = R.id.snapMargins;
    public static final int spread = R.id.spread;
    public static final int start = R.id.start;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int suggestion_list = R.id.suggestion_list;
    public static final int tabMode = R.id.tabMode;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int textEnd = R.id.textEnd;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int textStart = R.id.textStart;
    public static final int textinput_error = R.id.textinput_error;
    /**
     * title reads the app's R.id, like every other field, regardless of any platform id of the
     * same name.
     */
    public static final int title = R.id.title;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int uniform = R.id.uniform;
    public static final int up = R.id.up;
    public static final int visible = R.id.visible;
    public static final int wrap = R.id.wrap;
    /**
     * wrap_content is an id int from R.id, unrelated to the layout-parameter constant
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public static final int wrap_content = R.id.wrap_content;

}
