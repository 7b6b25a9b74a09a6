/*
 * Builds and serves recolored variants of bundled SVG icons, keyed by resource path. initIcons and
 * the define helpers fill svgIconCollection with one SvgIconModel per path, and each model
 * collects color-replacement entries per SVGIconState; the string constants are those keys.
 * getOrCreateImage turns a model into a LoadedSVGIcon on first request, caches it in ICON_CACHE by
 * path, and returns the image for the requested state. Before that lookup it swaps PASSED, FAILED
 * and, where the icon supports it, DEFAULT for their color-blind counterparts when UISupport
 * reports color-blind mode. A path has to be registered before it is requested, or the request
 * returns null.
 */
package com.eviware.soapui.support.svg;

import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.ui.TitleBarStyle;
import com.welvitro.ready.ui.style.DefaultThemePalette;
import com.welvitro.ready.ui.style.GlobalColors;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;
import javax.swing.ImageIcon;

/**
 * Every field and method is static, so the two maps are shared by all callers in the process. The
 * string constants are the keys for ICON_CACHE and for lookups in svgIconCollection, so a request
 * must use the exact string that was registered, leading slash and letter case included.
 */
public class SVGCollectionManager {

    /**
     * Both paths here end in .png, and neither is passed to any define method in initIcons.
     * getOrCreateImage therefore returns null for them unless some other caller registers them
     * first through externalDefineColorForIconState or defineStandardColorsForIconPath.
     */
    public static final String APPLICATION_ICON_PATH = "/ready-api-icon-16.png";
    public static final String PRO_ICON_PATH = "/pro.png";
    public static final String PENCIL_PATH = "/pencil_icon.svg";
    public static final String CHECK_PATH = "/check_icon.svg";
    public static final String TIMES_PATH = "/times_icon.svg";
    public static final String EXPANDED_NAVIGATOR_INSPECTOR_PATH = "/expanded_navigator_inspector.svg";
    public static final String COLLAPSED_NAVIGATOR_INSPECTOR_PATH = "/collapsed_navigator_inspector.svg";
    public static final String CHECK_CIRCLE_PATH = "/check_circle.svg";
    /**
     * Holds the same string as DBL_ARROW_DOWN_PATH, and the next constant holds the same string as
     * DBL_ARROW_UP_PATH. Either name of a pair reaches one ICON_CACHE entry and one
     * svgIconCollection lookup, so the two names are interchangeable as keys.
     */
    public static final String DOUBLE_ARROW_DOWN_PATH = "/dbl_arrow_down.svg";
    public static final String DOUBLE_ARROW_UP_PATH = "/dbl_arrow_up.svg";
    /**
     * Spelled with underscores, whereas MOVE_TOP and MOVE_BOTTOM further down use hyphens, so the
     * two pairs are distinct keys. initIcons gives entries only to the hyphenated pair, so
     * getOrCreateImage returns null for these two unless they are registered elsewhere.
     */
    public static final String MOVE_TOP_PATH = "/move_top.svg";
    public static final String MOVE_BOTTOM_PATH = "/move_bottom.svg";
    public static final String EXCLAMATION_CIRCLE_PATH = "/exclamation_circle.svg";
    public static final String EXCLAMATION_TRIANGLE_PATH = "/exclamation_triangle_icon.svg";
    public static final String KEY_PATH = "/key_icon.svg";
    public static final String ORANGE_WARNING_PATH = "/orange_warning_triangle.svg";
    @Deprecated
    public static final String QUESTION_CIRCLE_O_PATH = "/question_circle_o.svg";
    public static final String DIALOG_QUESTION = "/dialog-question-64.svg";

    public static final String SPINNER_PATH = "/spinner_icon.svg";

    /**
     * All five paths from here through REMOVE_ITEM_PATH receive the standard set near the top of
     * initIcons. They therefore get DEFAULT, HOVERED and DISABLED entries there, and no pass, fail
     * or color-blind entries.
     */
    public static final String COMBOBOX_ARROW_DOWN = "/combobox_arrow_down.svg";
    public static final String CARET_DOWN_SOLID = "/caret_down_solid.svg";
    public static final String COMBOBOX_ARROW_UP = "/combobox_arrow_up.svg";
    public static final String ADD_ITEM_PATH = "/add_item.svg";
    public static final String REMOVE_ITEM_PATH = "/remove.svg";

    /**
     * INFORMATION_HELP_PATH gets the standard set in initIcons; the three online-help paths below
     * it get no entries there.
     */
    public static final String INFORMATION_HELP_PATH = "/info_icon_default.svg";
    public static final String ONLINE_HELP_ICON_PATH = "/online_help.svg";
    public static final String ONLINE_HELP_ICON_12 = "/online_help12x12.svg";
    public static final String ONLINE_HELP_ICON_14 = "/online_help_14x14.svg";

    /**
     * Each path from here through EXPAND_PANEL_PATH receives the standard set in initIcons, except
     * CLEAR_ITEM_PATH, which gets no entries there. MOVE_DOWN_PATH and MOVE_UP_PATH share their
     * strings with DOWN_ARROW_PATH and UP_ARROW_PATH, declared later.
     */
    public static final String ENCRYPTED_PATH = "/encrypted.svg";
    public static final String UNENCRYPTED_PATH = "/unencrypted.svg";
    public static final String CLEAR_PATH = "/clear.svg";
    public static final String CLONE_PATH = "/clone.svg";
    public static final String LOAD_FROM_FILE_PATH = "/load_from_file.svg";
    public static final String MOVE_DOWN_PATH = "/move_down.svg";
    public static final String MOVE_PROPERTIES_PATH = "/move_properties_default.svg";
    public static final String MOVE_UP_PATH = "/move_up.svg";
    public static final String MOVE_TOP = "/move-top.svg";
    public static final String MOVE_BOTTOM = "/move-bottom.svg";
    public static final String RENAME_PATH = "/rename.svg";
    public static final String RENAME_TOOLBAR_PATH = "/rename_toolbar.svg";
    public static final String CLEAR_ITEM_PATH = "/clear_item.svg";
    public static final String DECLARE_NS_PATH = "/declareNs.svg";
    public static final String SAVE_TO_FILE_PATH = "/save_to_file.svg";
    public static final String SORT_DOWN_PATH = "/sort_down.svg";
    public static final String SORT_UP_PATH = "/sort_up.svg";
    public static final String COLLAPSE_PANEL_PATH = "/collapse_icon_default.svg";
    public static final String EXPAND_PANEL_PATH = "/expand_icon_default.svg";

    public static final String COPY_PATH = "/copy-icon.svg";
    public static final String SAVE_PATH = "/save.svg";

    /**
     * No path from here through SECURITY_SCAN is passed to a define method in initIcons, so each
     * one needs registration elsewhere before getOrCreateImage can return an image for it.
     * PREFERENCES_SIENNA_PATH is a different key from PREFERENCES_SIENNA_14X14_PATH, and only the
     * latter gets the standard set.
     */
    public static final String EXTEND_PATH = "/extend.svg";
    public static final String ADD_SIENNA_PATH = "/add_sienna.svg";
    public static final String ASSERTION_PATH = "/assertion.svg";
    public static final String BACK_PATH = "/back.svg";
    public static final String DATABASE_PATH = "/database.svg";
    public static final String DOWNLOAD_PATH = "/download.svg";
    public static final String FORWARD_PATH = "/forward.svg";
    public static final String DISCOVER_PATH = "/discover.svg";
    public static final String EXTRACT_PATH = "/extract.svg";
    public static final String EVENTS_PATH = "/events.svg";
    public static final String DEPLOY_PATH = "/deploy.svg";
    public static final String GIT_PATH = "/git.svg";
    public static final String LOAD_TEST_SIENNA_PATH = "/load_test_sienna.svg";
    public static final String REPORT_SIENNA_PATH = "/report_sienna.svg";

    public static final String PREFERENCES_SIENNA_PATH = "/preferences_sienna.svg";

    public static final String REFACTORING_PATH = "/refactoring.svg";
    public static final String JMS_PATH = "/jms.svg";

    public static final String SECURITY_SCAN = "/security_scan.svg";

    /**
     * RUN_PATH gets the standard set. STOP_TOOLBAR_PATH and the four proxy paths get hand-written
     * entries keyed on other palette colors, and AUTH_SECURITY_PATH gets none.
     * ARROW_COLLAPSED_PATH through SLM_LOGOUT_PATH receive the standard set near the top of
     * initIcons.
     */
    public static final String RUN_PATH = "/run.svg";
    public static final String STOP_TOOLBAR_PATH = "/stop_toolbar_icon.svg";
    public static final String PROXY_ON_PATH = "/proxy_on.svg";
    public static final String PROXY_OFF_PATH = "/proxy_off.svg";
    public static final String PROXY_ON_TOOLBAR_PATH = "/proxy_on_toolbar.svg";
    public static final String PROXY_OFF_TOOLBAR_PATH = "/proxy_off_toolbar.svg";
    public static final String AUTH_SECURITY_PATH = "/auth_security.svg";
    public static final String ARROW_COLLAPSED_PATH = "/arrow_collapsed.svg";
    public static final String ARROW_ENABLED_PATH = "/arrow_enabled.svg";
    public static final String SLM_LOGIN_PATH = "/slm_login.svg";
    public static final String SLM_LOGOUT_PATH = "/slm_logout.svg";

    /**
     * Of the paths from here through TRASH_ALT, initIcons registers only LOCK_ALT_LIGHT,
     * UNLOCK_ALT_LIGHT and ERASER, each with the standard set. The rest, like IMPORT_FROM_FILE
     * below, yield null from getOrCreateImage until they are registered elsewhere.
     */
    public static final String ARROWS_ROTATE_REGULAR = "/arrows_rotate_regular.svg";
    public static final String UPLOAD_REGULAR = "/upload_regular.svg";
    public static final String PLUS_SMALL_LIGHT = "/plus_small_light.svg";
    public static final String LOCK_ALT_LIGHT = "/lock_alt_light.svg";
    public static final String UNLOCK_ALT_LIGHT = "/unlock_alt_light.svg";
    public static final String ARROW_RIGHT_UP_LIGHT = "/arrow_right_up_light.svg";
    public static final String ARROW_LEFT_DOWN_LIGHT = "/arrow_left_down_light.svg";
    public static final String ARROW_DOWN_A_Z = "/arrow_down_a_z.svg";
    public static final String ERASER = "/eraser.svg";

    public static final String FILE_ARROW_DOWN = "/file_arrow_down.svg";

    public static final String FILE_IMPORT = "/file_import.svg";
    public static final String FILE_IMPORT_14 = "/file_import14.svg";
    public static final String TRASH_ALT = "/trash_alt.svg";

    public static final String IMPORT_FROM_FILE = "/import_from_file.svg";
    /**
     * initIcons registers the assertion paths here in different shapes. ADD_ASSERTION_GROUP_PATH
     * gets the standard set, and ASSERTION_GROUP_STATE_PATH gets DEFAULT plus pass and fail
     * states. ASSERTION_WARNING_PATH and ASSERTION_UNKNOWN_PATH get one DEFAULT entry each.
     * ASSERTION_FAILED_PATH and ASSERTION_VALID_PATH get only their fail or pass states, and
     * ASSERTION_INFO_PATH and QUESTION_MARK_IN_CIRCLE_PATH get nothing.
     */
    public static final String ADD_ASSERTION_GROUP_PATH = "/add_assertion_group.svg";
    public static final String ASSERTION_GROUP_STATE_PATH = "/assertion_group_state.svg";
    public static final String ASSERTION_INFO_PATH = "/assertion_info.svg";
    public static final String ASSERTION_WARNING_PATH = "/assertion_warning.svg";
    public static final String ASSERTION_FAILED_PATH = "/assertion_failed.svg";
    public static final String ASSERTION_VALID_PATH = "/assertion_valid.svg";
    public static final String ASSERTION_UNKNOWN_PATH = "/assertion_unknown.svg";
    public static final String QUESTION_MARK_IN_CIRCLE_PATH = "/question_mark_in_circle.svg";

    /**
     * SETTINGS_PATH gets no entries in initIcons, while OPTIONS_PATH and REMOVE_ASSERTION_GROUP
     * get the standard set.
     */
    public static final String SETTINGS_PATH = "/settings.svg";
    public static final String OPTIONS_PATH = "/options.svg";
    public static final String REMOVE_ASSERTION_GROUP = "/remove_assertion_group.svg";

    /**
     * CLOSE_ICON_PATH is a different string from CLOSE_ICON further down, and only CLOSE_ICON
     * receives entries in initIcons. The other three paths here get the standard set.
     */
    public static final String REFRESH_ICON_PATH = "/refresh.svg";
    public static final String CLOSE_ICON_PATH = "/close.svg";
    public static final String ADD_FROM_CLIPBOARD_PATH = "/add_from_clipboard.svg";
    public static final String VALIDATE_REQUEST_PATH = "/validate_request.svg";

    /**
     * The four collapse and expand paths use the black-red helper, which adds a MURENA entry
     * beside BLACK_EARTH in each state. The sibling, type and parent navigation paths after them
     * use the plain standard set.
     */
    public static final String COLLAPSE_CHILDREN_PATH = "/collapse_children.svg";
    public static final String COLLAPSE_SIBLINGS_PATH = "/collapse_siblings.svg";
    public static final String EXPAND_CHILDREN_PATH = "/expand_children.svg";
    public static final String EXPAND_SIBLINGS_PATH = "/expand_siblings.svg";
    public static final String NEXT_SIBLING_PATH = "/next_sibling.svg";
    public static final String PREVIOUS_SIBLING_PATH = "/previous_sibling.svg";
    public static final String SHOW_TYPE_PATH = "/show_type.svg";
    public static final String TO_CHILD_PATH = "/to_child.svg";
    public static final String TO_PARENT_PATH = "/to_parent.svg";
    public static final String ADD_PATH = "/add.svg";
    public static final String DELETE_PATH = "/delete.svg";
    /**
     * DELETE12X12_PATH is not registered in initIcons, unlike DELETE_PATH above it.
     */
    public static final String DELETE12X12_PATH = "/delete12x12.svg";

    public static final String SPLIT_REQUEST_PANE_PATH = "/split_request_pane.svg";
    public static final String TOGGLE_TABS_PATH = "/toggle_tabs.svg";
    public static final String LINK_DEFAULT_PATH = "/link.svg";

    public static final String EDIT_API_REQUEST_PATH = "/edit_api_request.svg";
    /**
     * PEN_PATH, PEN14_PATH and DOWN_PATH get no entries in initIcons.
     */
    public static final String PEN_PATH = "/pen.svg";
    public static final String PEN14_PATH = "/pen14.svg";
    public static final String DBL_ARROW_DOWN_PATH = "/dbl_arrow_down.svg";
    public static final String DBL_ARROW_UP_PATH = "/dbl_arrow_up.svg";
    /**
     * DOWN_ARROW_PATH and UP_ARROW_PATH hold the same strings as MOVE_DOWN_PATH and MOVE_UP_PATH,
     * so each pair resolves to one key in both maps.
     */
    public static final String DOWN_ARROW_PATH = "/move_down.svg";
    public static final String UP_ARROW_PATH = "/move_up.svg";
    public static final String DOWN_PATH = "/down.svg";

    public static final String FORMAT_JSON_PATH = "/format_json.svg";

    public static final String RECREATE_REQUEST_PATH = "/recreate_request.svg";
    public static final String REVERT_TO_DEFAULT = "/revert_to_default.svg";

    public static final String START_PATH = "/start.svg";
    public static final String STOP_PATH = "/stop.svg";

    public static final String START_SECURITY_TEST_PATH = "/start_security_test.svg";
    public static final String STOP_SECURITY_TEST_PATH = "/stop_security_test.svg";

    public static final String UPDATE_REQUEST_PARAMETERS_FROM_URL = "/update_request_parameters_from_url.svg";

    public static final String FORMAT_REQUEST = "/format_request.svg";
    public static final String PREFERENCES_SIENNA_14X14_PATH = "/preferences_sienna_14x14.svg";

    public static final String PLAY_LIGHT_12X12 = "/play_light_12x12.svg";
    public static final String STOP_LIGHT_12X12 = "/stop_light_12x12.svg";

    /**
     * CM_ADD, CM_DELETE and RECORD get no entries in initIcons. RECORD's string is also distinct
     * from both RADIO_BUTTON constants further down, which are registered with their own entries.
     */
    public static final String CM_ADD = "/cm_add.svg";
    public static final String CM_DELETE = "/cm_delete.svg";

    public static final String RECORD = "/radio_button.svg";

    /**
     * The delete, copy and edit response paths are registered with the single ServiceV response
     * entry. The export document path gets the standard set.
     */
    public static final String SERVICE_V_DELETE_RESPONSE_PATH = "/servicev_delete_response.svg";
    public static final String SERVICE_V_COPY_RESPONSE_PATH = "/servicev_copy_response.svg";
    public static final String SERVICE_V_EDIT_RESPONSE_PATH = "/servicev_edit_response.svg";
    public static final String SERVICE_V_EXPORT_DOCUMENT_PATH = "/servicev_export_document.svg";

    public static final String ARROW_DOWN_PATH = "/arrow_down_default.svg";
    public static final String ARROW_TOP_PATH = "/arrow_top_default.svg";
    public static final String ARROW_LEFT_PATH = "/arrow_left_default.svg";
    public static final String ARROW_RIGHT_PATH = "/arrow_right_default.svg";

    public static final String FILTER_PATH = "/filter_default.svg";

    public static final String RADIO_BUTTON_NOT_SELECTED = "/radio_button_not_selected.svg";
    public static final String RADIO_BUTTON_SELECTED = "/radio_button_selected.svg";

    public static final String EXTERNAL_LINK_PATH = "/external_link.svg";

    /**
     * Contains a %s placeholder, so it is a pattern rather than a key.
     * String.format(CHECKED_ITEM_ICON_PATH, "left") gives "/slide_pointer_left.svg", the same
     * string as SLIDE_POINTER_LEFT, which initIcons registers through the hint helper. Passing the
     * unformatted pattern to getOrCreateImage finds nothing unless that exact string is
     * registered.
     */
    public static final String CHECKED_ITEM_ICON_PATH = "/slide_pointer_%s.svg";
    public static final String SLIDE_POINTER_BOTTOM = "/slide_pointer_bottom.svg";
    public static final String SLIDE_POINTER_LEFT = "/slide_pointer_left.svg";
    public static final String SLIDE_POINTER_RIGHT = "/slide_pointer_right.svg";
    public static final String SLIDE_POINTER_TOP = "/slide_pointer_top.svg";

    /**
     * TEST_SUITE_PATH, TEST_CASE_PATH, ASYNC_API_CHANNEL_PATH, MOCK_RESPONSE_STEP and
     * FOLDER_DEFAULT_PATH get no entries in initIcons. The other paths in this block are
     * registered through the one-color or two-color navigator helpers.
     */
    public static final String TEST_SUITE_PATH = "/test_suite.svg";
    public static final String TEST_CASE_PATH = "/test_case.svg";
    public static final String ASYNCAPI_SEND_STEP_PATH = "/async_api_send.svg";
    public static final String ASYNCAPI_RECEIVE_STEP_PATH = "/async_api_receive.svg";
    public static final String ASYNC_API_CHANNEL_PATH = "/async_api_channel.svg";
    public static final String JMS_TEST_STEP_PATH = "/jms_test_step.svg";
    public static final String FTP_TEST_STEP_PATH = "/ftp_step.svg";
    public static final String GRAPHQL_MUTATION_DEFAULT_PATH = "/gql-mutation-default.svg";
    public static final String GRAPHQL_QUERY_DEFAULT_PATH = "/gql-query-default.svg";
    public static final String GRAPHQL_REQUEST_PATH = "/graphql-request.svg";
    public static final String HTTP_REQUEST_STEP_PATH = "/http_request_step.svg";
    public static final String SOAP_REQUEST_STEP_PATH = "/soap_request_step.svg";
    public static final String SOAP_OPERATION_PATH = "/soap_operation.svg";
    public static final String JDBC_REQUEST_STEP_PATH = "/jdbc_request_step.svg";
    public static final String KAFKA_INTERFACE_PATH = "/async_api_definition.svg";
    public static final String MANUAL_STEP_PATH = "/manual_step.svg";
    public static final String REST_REQUEST_STEP_PATH = "/rest_request_step.svg";
    public static final String MOCK_RESPONSE_STEP = "/soap_virt_response.svg";
    public static final String CONDITIONAL_GOTO_STEP_PATH = "/conditional_goto_step.svg";
    public static final String DELAY_TEST_STEP_PATH = "/delay_step.svg";
    public static final String EVENT_DRIVEN_PATH = "/plug-circle-check_1.svg";
    /**
     * Same string as FOLDER_ICON_PATH further down, so both names denote one key.
     */
    public static final String FOLDER_DEFAULT_PATH = "/folder.svg";
    public static final String UNKNOWN_ASSERTIONS_STEP = "/unknown_assertions_step.svg";
    public static final String GRPC_METHOD_PATH = "/grpc_method.svg";
    public static final String GRPC_OPERATION_PATH = "/grpc_operation.svg";
    public static final String GRPC_SERVICE_PATH = "/grpc_service.svg";

    public static final String CREATE_REMOVE_STEP_PATH = "/create_remove_step.svg";
    /**
     * The four data step paths here get no entries in initIcons. The property step paths that
     * follow are registered either by hand or with the green-blue-red helper.
     */
    public static final String DATAGEN_STEP_PATH = "/datagen_step.svg";
    public static final String DATASINK_STEP_PATH = "/datasink_step.svg";
    public static final String DATASOURCE_STEP_PATH = "/datasource_step.svg";
    public static final String DATASOURCE_LOOP_STEP_PATH = "/datasource_loop_step.svg";
    public static final String PROPERTIES_STEP_PATH = "/properties_step.svg";
    public static final String FAILED_PROPERTIES_STEP = "/failed_properties_step.svg";
    public static final String PROPERTY_TRANSFER_STEP = "/property_transfer_step.svg";
    public static final String FILE_WAIT_STEP_PATH = "/file_wait_step.svg";
    public static final String RUN_TEST_CASE_STEP_PATH = "/run_test_case_step.svg";
    public static final String INVALID_RUN_TEST_CASE_STEP_PATH = "/invalid_run_test_case_step.svg";
    public static final String SEND_MAIL_STEP_PATH = "/send_mail_step.svg";
    public static final String TC_I_STEP_PATH = "/tc_i_step.svg";
    public static final String VIRTRUNNER_TEST_STEP_PATH = "/virtrunner_teststep.svg";
    public static final String XML_RPC_STEP_PATH = "/xml_rpc_step.svg";
    public static final String PROPERTY_WAIT_STEP = "/property_wait_step.svg";

    public static final String WEBHOOK_STEP_PATH = "/webhook_regular.svg";

    /**
     * Has no leading slash and matches the tail of each HTTP method path below, so "/get" +
     * METHOD_TEMPLATE_PATH equals GET_METHOD_PATH. The same holds for all thirteen method
     * constants, and initIcons registers each of them with the two-color navigator helper.
     */
    public static final String METHOD_TEMPLATE_PATH = "_method.svg";
    public static final String GET_METHOD_PATH = "/get_method.svg";
    public static final String DELETE_METHOD_PATH = "/delete_method.svg";
    public static final String POST_METHOD_PATH = "/post_method.svg";
    public static final String PUT_METHOD_PATH = "/put_method.svg";
    public static final String PURGE_METHOD_PATH = "/purge_method.svg";
    public static final String COPY_METHOD_PATH = "/copy_method.svg";
    public static final String HEAD_METHOD_PATH = "/head_method.svg";
    public static final String LOCK_METHOD_PATH = "/lock_method.svg";
    public static final String OPTIONS_METHOD_PATH = "/options_method.svg";
    public static final String PATCH_METHOD_PATH = "/patch_method.svg";
    public static final String TRACE_METHOD_PATH = "/trace_method.svg";
    public static final String UNLOCK_METHOD_PATH = "/unlock_method.svg";
    public static final String PROPFIND_METHOD_PATH = "/propfind_method.svg";
    /**
     * LOOP_ARROW_PATH and REST_CALLBACK_PATH get no entries in initIcons, while REST_RESOURCE_PATH
     * uses the one-color navigator helper.
     */
    public static final String LOOP_ARROW_PATH = "/loop_arrow.svg";

    public static final String REST_RESOURCE_PATH = "/rest_resource.svg";
    public static final String REST_CALLBACK_PATH = "/rest_callback.svg";

    public static final String VIRT_PATH = "/virt.svg";

    public static final String GIT_WARNING_PATH = "/git_warning.svg";
    public static final String GIT_SUCCESS_PATH = "/git_success.svg";
    public static final String GIT_ADDED_PATH = "/git_added.svg";
    public static final String GIT_CONFLICT_PATH = "/git_conflict.svg";
    public static final String GIT_EDITED_PATH = "/git_edited.svg";
    public static final String GIT_SAFE_COMMIT_PATH = "/safe-commit-icon.svg";
    public static final String GIT_REMOVED_PATH = "/git_removed.svg";

    public static final String ICON_MERGE_ALL_LEFT_DEFAULT_PATH = "/icon-merge-all-left-default.svg";
    public static final String ICON_MERGE_ALL_RIGHT_DEFAULT_PATH = "/icon-merge-all-right-default.svg";
    public static final String ICON_MERGE_CONFLICT_PATH = "/icon-merge-conflict.svg";
    public static final String ICON_MERGE_LEFT_ACTIVE_PATH = "/icon-merge-left-active.svg";
    public static final String ICON_MERGE_LEFT_DEFAULT_PATH = "/icon-merge-left-default.svg";
    public static final String ICON_MERGE_NEXT_PATH = "/icon-merge-next.svg";
    public static final String ICON_MERGENEXT_LEFT_DEFAULT_PATH = "/icon-mergenext-left-default.svg";
    public static final String ICON_MERGENEXT_RIGHT_DEFAULT_PATH = "/icon-mergenext-right-default.svg";
    public static final String ICON_MERGE_PREVIOUS_PATH = "/icon-merge-previous.svg";
    public static final String ICON_MERGE_REDO_PATH = "/icon-merge-redo.svg";
    public static final String ICON_MERGE_UNDO_PATH = "/icon-merge-undo.svg";
    public static final String ICON_MERGE_RIGHT_DEFAULT_PATH = "/icon-merge-right-default.svg";
    public static final String ICON_MERGE_RIGHT_ACTIVE_PATH = "/icon-merge-right-active.svg";

    public static final String BARS_PATH = "/bars.svg";

    public static final String SHOW_PASSWORD_PATH = "/Show-pass-default.svg";
    public static final String HIDE_PASSWORD_PATH = "/Hide-pass-default.svg";

    /**
     * Every path from LOOP_PATH through REMOTE_PATH gets the standard set, except
     * REPORT_TOOLBAR_PATH and the two *_SELECTED paths, which initIcons leaves unregistered.
     */
    public static final String LOOP_PATH = "/loop.svg";
    public static final String SET_CREDENTIALS_PATH = "/set_credentials.svg";
    public static final String SET_ENDPOINT_PATH = "/set_endpoint.svg";
    public static final String LOAD_TEST_PATH = "/load_test.svg";
    public static final String SECURITY_TEST_PATH = "/security_test.svg";
    public static final String REPORT_PATH = "/report.svg";
    public static final String REPORT_TOOLBAR_PATH = "/report_global_toolbar.svg";
    public static final String BUG_PATH = "/bug.svg";

    public static final String SEQUENCE_SELECTED_PATH = "/sequence_selected.svg";
    public static final String PARALLEL_SELECTED_PATH = "/parallel_selected.svg";
    public static final String SEQUENTIAL_PATH = "/sequential.svg";
    public static final String PARALLEL_PATH = "/parallel.svg";

    public static final String TAG_PATH = "/tag.svg";

    public static final String LOCAL_PATH = "/local.svg";
    public static final String REMOTE_PATH = "/remote.svg";

    public static final String FIXED_LOAD_PROFILE_PATH = "/fixed_load_profile.svg";

    public static final String INFO_PATH = "/info.svg";

    /**
     * The first four checkbox paths get no entries in initIcons. CHECKBOX_PATH and
     * CHECKBOX_SELECTED_PATH are the registered ones, and they take their colors from the checkbox
     * styles.
     */
    public static final String CHECKBOX_CHECKED_PATH = "/checkbox_selected.svg";
    public static final String CHECKBOX_UNCHECKED_PATH = "/checkbox.svg";
    public static final String CHECKBOX_CHECKED_HOVERED_PATH = "/checkbox_selected_hovered.svg";
    public static final String CHECKBOX_UNCHECKED_HOVERED_PATH = "/checkbox_hovered.svg";
    public static final String CHECKBOX_PATH = "/checkbox_default.svg";
    public static final String CHECKBOX_SELECTED_PATH = "/checkbox_selected_default.svg";

    public static final String WIZARD_ADD_ICON = "/wizard_add_icon.svg";
    public static final String WIZARD_REMOVE_ICON = "/wizard_remove_icon.svg";
    public static final String SEARCH_ICON_PATH = "/search_icon.svg";
    public static final String PROPERTY_ARROW_PATH = "/property_arrow.svg";
    public static final String ADD_SOURCE_PROPERTY_ICON = "/add_source_property_icon.svg";
    public static final String TIMES_ICON_12_PATH = "/times_icon_12.svg";
    public static final String NOTIFICATIONS_DETAILS_EMPTY_ICON_PATH = "/notifications_details_empty_icon.svg";
    public static final String SEARCH_EMPTY_ICON_PATH = "/search-empty-icon.svg";

    /**
     * The six paths from here through VIRTUAL_API_ICON_PATH get no entries in initIcons.
     */
    public static final String FUNCTIONAL_TEST_ICON_PATH = "/functional_test_icon.svg";
    public static final String LOAD_TEST_ICON_PATH = "/load_test_icon.svg";
    public static final String NEW_EMPTY_PROJECT_ICON_PATH = "/new_empty_project.svg";
    public static final String NEW_PROJECT_ICON_PATH = "/new_project_icon.svg";
    public static final String SECURE_TEST_ICON_PATH = "/secure_test_icon.svg";
    public static final String VIRTUAL_API_ICON_PATH = "/virtual_api_icon.svg";

    public static final String DIVIDER_ARROW_LEFT_ICON_PATH = "/divider_arrow_left.svg";
    public static final String DIVIDER_ARROW_RIGHT_ICON_PATH = "/divider_arrow_right.svg";
    public static final String DIVIDER_ARROW_UP_ICON_PATH = "/divider_arrow_up.svg";
    public static final String DIVIDER_ARROW_DOWN_ICON_PATH = "/divider_arrow_down.svg";

    public static final String JASPER_REPORT_SAVE = "/jr_save.svg";
    public static final String JASPER_REPORT_PRINT = "/jr_print.svg";
    public static final String JASPER_REPORT_FIRST_PAGE = "/jr_first.svg";
    public static final String JASPER_REPORT_PREVIOUS_PAGE = "/jr_previous.svg";
    public static final String JASPER_REPORT_NEXT_PAGE = "/jr_next.svg";
    public static final String JASPER_REPORT_LAST_PAGE = "/jr_last.svg";
    public static final String JASPER_REPORT_ACTUAL_SIZE = "/jr_actual_size.svg";
    public static final String JASPER_REPORT_FIT_PAGE = "/jr_fit_page.svg";
    public static final String JASPER_REPORT_FIT_WIDTH = "/jr_fit_width.svg";
    public static final String JASPER_REPORT_ZOOM_IN = "/jr_zoom_in.svg";
    public static final String JASPER_REPORT_ZOOM_OUT = "/jr_zoom_out.svg";
    public static final String JASPER_REPORT_ICON = "/jr_icon.svg";
    public static final String JASPER_REPORT_RELOAD = "/jr_reload.svg";

    /**
     * Same string as FOLDER_DEFAULT_PATH; neither name is registered in initIcons.
     */
    public static final String FOLDER_ICON_PATH = "/folder.svg";

    public static final String PLUS_BUTTON_PATH = "/plus_button.svg";

    public static final String TITLE_BAR_CLOSE_BUTTON_ICON_PATH = "/title_bar_close.svg";
    public static final String TITLE_BAR_MAXIMIZE_BUTTON_ICON_PATH = "/title_bar_maximize.svg";
    public static final String TITLE_BAR_MINIMIZE_BUTTON_ICON_PATH = "/title_bar_minimize.svg";
    public static final String TITLE_BAR_RESTORE_BUTTON_ICON_PATH = "/title_bar_restore.svg";

    /**
     * initIcons registers this block with a mix of helpers. Most add and load-profile paths use
     * the black-green helper, several use the standard set, and the remove paths get a red layer
     * on top. CODE_COMPARE_ICON_PATH, EXPORT_CSV_ICON_PATH, FILE_ALT_ICON_PATH, TABLE_ICON_PATH,
     * CHART_MIXED_ICON_PATH and PEN_BIG_ICON_PATH get no entries.
     */
    public static final String ADD_AGENT_ICON_PATH = "/add_agent.svg";
    public static final String ADD_MONITOR_ICON_PATH = "/add_monitor.svg";
    public static final String ADD_MONITORING_SERVER_ICON_PATH = "/add_monitoring_server.svg";
    public static final String ADD_NEW_CLOUD_AGENT_ICON_PATH = "/add_new_cloud_agent.svg";
    public static final String ADD_SCENARIO_ICON_PATH = "/add_scenario.svg";
    public static final String BURST_LOAD_PROFILE_ICON_PATH = "/burst_load_profile.svg";
    public static final String COMPARE_RUNS_ICON_PATH = "/compare_runs.svg";
    public static final String CODE_COMPARE_ICON_PATH = "/code-compare.svg";
    public static final String EXPORT_CSV_ICON_PATH = "/export-csv.svg";
    public static final String FILE_ALT_ICON_PATH = "/file-alt.svg";
    public static final String TABLE_ICON_PATH = "/table.svg";
    public static final String CHART_MIXED_ICON_PATH = "/chart-mixed.svg";
    public static final String PEN_BIG_ICON_PATH = "/pen-big.svg";
    public static final String CUSTOM_LOAD_PROFILE_ICON_PATH = "/custom_load_profile.svg";
    public static final String EDIT_ICON_PATH = "/edit.svg";
    public static final String LOAD_UI_LOOP_ICON_PATH = "/loadui-loop.svg";
    public static final String MONITOR_ICON_PATH = "/monitor.svg";
    public static final String MONITORING_SERVER_ICON_PATH = "/monitoring_server.svg";
    public static final String OPEN_IN_WINDOW_ICON_PATH = "/open_in_window.svg";
    public static final String ARROW_UP_RIGHT_FROM_SQUARE_LIGHT = "/arrow_up_right_from_square_light.svg";
    public static final String RAMP_SEQUENCE_LOAD_PROFILE_ICON_PATH = "/ramp_sequence_load_profile.svg";
    public static final String RAMP_UP_LOAD_PROFILE_ICON_PATH = "/ramp_up_load_profile.svg";
    public static final String RANDOM_LOAD_PROFILE_ICON_PATH = "/random_load_profile.svg";
    public static final String REMOVE_MONITOR_ICON_PATH = "/remove_monitor.svg";
    public static final String REMOVE_MONITORING_SERVER_ICON_PATH = "/remove_monitoring_server.svg";
    public static final String REMOVE_SCENARIO_ICON_PATH = "/remove_scenario.svg";
    public static final String SCENARIO_ICON_PATH = "/scenario.svg";
    public static final String SCRIPT_LOAD_PROFILE_ICON_PATH = "/script_load_profile.svg";
    public static final String VARIANCE_LOAD_PROFILE_ICON_PATH = "/variance_load_profile.svg";
    public static final String UPLOAD_FILE_ICON_PATH = "/upload.svg";

    /**
     * A different string from CLOSE_ICON_PATH; this one receives the standard set in initIcons.
     */
    public static final String CLOSE_ICON = "/remove-resource-icon.svg";
    public static final String ARROW_UP_ICON_LIGHT = "/arrow_up_icon_light.svg";
    public static final String ARROW_DOWN_ICON_LIGHT = "/arrow_down_icon_light.svg";

    /**
     * Paths from here through CHEVRON_RIGHT_PATH get no entries in initIcons, except the three
     * user-profile paths, which get the standard set.
     */
    public static final String FOLDER_OPEN_ICON_PATH = "/folder_open.svg";
    public static final String FOLDER_OPEN_SELECTED_ICON_PATH = "/folder_open_selected.svg";
    public static final String DASHBOARD_ICON_PATH = "/dashboard.svg";
    public static final String DASHBOARD_SELECTED_ICON_PATH = "/dashboard_selected.svg";
    public static final String CUBES_ICON_PATH = "/cubes.svg";
    public static final String CUBES_SELECTED_ICON_PATH = "/cubes_selected.svg";
    public static final String USER_PROFILE_ICON_PATH = "/user_profile.svg";
    public static final String USER_PROFILE_ERROR_ICON_PATH = "/user_profile_error.svg";
    public static final String USER_PROFILE_WARNING_ICON_PATH = "/user_profile_warning.svg";
    public static final String LINK_ICON_PATH = "/arrow-up-right.svg";
    public static final String LINK_ICON_PATH_DARK = "/arrow-up-right-dark.svg";
    public static final String CHEVRON_DOWN_PATH = "/chevron-down.svg";
    public static final String CHEVRON_RIGHT_PATH = "/chevron-right.svg";

    /**
     * The two regular chevrons are registered with the standard set near the top of initIcons,
     * unlike the hyphenated chevron paths around them.
     */
    public static final String CHEVRON_UP_REGULAR = "/chevron_up_regular.svg";
    public static final String CHEVRON_DOWN_REGULAR = "/chevron_down_regular.svg";

    /**
     * None of the paths from here to the last constant is registered in initIcons.
     */
    public static final String CHEVRON_LEFT_PATH = "/chevron-left.svg";
    public static final String REST_MOCK_RESPONSE = "/rest_virt_response.svg";
    public static final String GET_DATA = "/get_data.svg";

    public static final String ONLINE_HELP_TOOLBAR_ICON_PATH = "/online_help_toolbar.svg";
    public static final String MORE_VERTICAL_PATH = "/ellipsis_vertical.svg";

    public static final String PASSED_BADGE_PATH = "/light_green_passed.svg";
    public static final String FAILED_BADGE_PATH = "/light_red_failed.svg";
    public static final String TODO_BADGE_PATH = "/badge_to_do.svg";

    public static final String PASSED_ICON_PATH = "/passed.svg";
    public static final String FAILED_ICON_PATH = "/failed.svg";
    public static final String CANCELLED_ICON_PATH = "/cancelled.svg";

    public static final String BORDERED_PLUS = "/bordered-plus.svg";
    public static final String BORDERED_MINUS = "/bordered-minus.svg";

    public static final String GEARS_ICON_PATH = "/gear.svg";
    public static final String NOTIFICATION_INFO = "/notifiaction_info.svg";
    public static final String NOTIFICATION_WARNING = "/notifiaction_warning.svg";
    public static final String NOTIFICATION_ERROR = "/notifiaction_error.svg";

    public static final String EXPORT_TRANSACTION = "/export_transaction_log.svg";
    public static final String TRANSACTION_ERASER = "/transaction_eraser.svg";

    /**
     * Registry of icon models keyed by path. getOrAddSvgIcon fills it during initIcons and
     * whenever a public define method is called. It is a public field, so code outside this class
     * can read it directly. getOrCreateImage consults it only on an ICON_CACHE miss, so once a
     * path has been requested, no fresh LoadedSVGIcon is built from its model.
     */
    public static Map<String, SvgIconModel> svgIconCollection = new HashMap<>();
    /**
     * Per-path cache of LoadedSVGIcon objects built from svgIconCollection models. It is read and
     * written only inside getOrCreateImage, which is synchronized, so those accesses are
     * serialized. Nothing in this class removes or replaces an entry, and the key is the path
     * alone, so all states of one icon share one cached object.
     */
    private static final Map<String, LoadedSVGIcon> ICON_CACHE = new HashMap<>();

    /**
     * Returns the image for a path in a given state, or null when the path has no model in
     * svgIconCollection. The state is first adjusted for color-blind mode; then a cached
     * LoadedSVGIcon is reused, or one is built from the model and cached. The method is
     * synchronized on the class, so two threads asking for a new path cannot both build and store
     * an icon for it.
     */
    @Nullable
    public static synchronized ImageIcon getOrCreateImage(String path, SVGIconState state) {
        // PASSED and FAILED are swapped for their color-blind states before the lookup, without
        // checking whether the icon defines those states. DEFAULT is handled later, because
        // deciding that swap needs the loaded icon.
        state = updateStateByColorBlindMode(state);

        // Cache hit: the LoadedSVGIcon is reused exactly as built on the first request, and only
        // the state is worked out again. A change to color-blind mode therefore takes effect on
        // the next call without clearing the cache.
        if (ICON_CACHE.containsKey(path)) {
            LoadedSVGIcon initializedIcon = ICON_CACHE.get(path);
            state = updateDefaultStateByColorBlindModeIfNeeded(state, initializedIcon);
            return initializedIcon.getImageByState(state);
        } else {
            // Cache miss: a path absent from svgIconCollection falls through to null and nothing
            // is cached. If the path is registered after a failed request, the next call finds it.
            SvgIconModel icon = getIconFromCollection(path);
            if (icon != null) {
                // The new icon is stored before its image is read, so the next request for any
                // state of this path takes the cache-hit branch.
                LoadedSVGIcon initializedIcon = new LoadedSVGIcon(icon);
                ICON_CACHE.put(path, initializedIcon);
                state = updateDefaultStateByColorBlindModeIfNeeded(state, initializedIcon);
                return initializedIcon.getImageByState(state);
            }
        }
        return null;
    }

    /**
     * Maps PASSED to BLIND_MODE_PASSED and FAILED to BLIND_MODE_FAILED when
     * UISupport.isColorBlindMode() is true. Every other state, and every state when the mode is
     * off, comes back unchanged. For example, with the mode on, a PASSED request for
     * ASSERTION_VALID_PATH becomes BLIND_MODE_PASSED, for which initIcons pairs COLOR_GREEN_03
     * with PASS_STATE_COLOR_BLIND.
     */
    private static SVGIconState updateStateByColorBlindMode(SVGIconState state) {
        if (state == SVGIconState.PASSED && UISupport.isColorBlindMode()) {
            state = SVGIconState.BLIND_MODE_PASSED;
        } else if (state == SVGIconState.FAILED && UISupport.isColorBlindMode()) {
            state = SVGIconState.BLIND_MODE_FAILED;
        }

        return state;
    }

    /**
     * Swaps DEFAULT for BLIND_MODE_DEFAULT only when color-blind mode is on and the icon returns a
     * non-null image for BLIND_MODE_DEFAULT; whenever that probe yields null, the request stays
     * DEFAULT. PROPERTY_TRANSFER_STEP, for instance, has BLIND_MODE_DEFAULT entries from
     * initIcons, so a DEFAULT request in that mode can yield its color-blind image. A path with
     * only the standard set has no such entries.
     */
    private static SVGIconState updateDefaultStateByColorBlindModeIfNeeded(SVGIconState state, LoadedSVGIcon icon) {
        if (state == SVGIconState.DEFAULT && UISupport.isColorBlindMode() &&
                icon.getImageByState(SVGIconState.BLIND_MODE_DEFAULT) != null) {
            state = SVGIconState.BLIND_MODE_DEFAULT;
        }
        return state;
    }

    /**
     * Plain lookup that returns null for an unregistered path. Unlike getOrAddSvgIcon it never
     * creates a model, so calling it does not register anything.
     */
    @Nullable
    public static SvgIconModel getIconFromCollection(String path) {
        if (!svgIconCollection.containsKey(path)) {
            return null;
        }
        return svgIconCollection.get(path);
    }

    /**
     * Returns the model for a path, creating and storing an empty one on first use, so every
     * define call for the same path adds to one model. The new model is stored under
     * icon.getPath() rather than the argument, so later containsKey checks on the argument find it
     * only when getPath returns that same string.
     */
    private static SvgIconModel getOrAddSvgIcon(String path) {
        SvgIconModel icon;
        if (svgIconCollection.containsKey(path)) {
            icon = svgIconCollection.get(path);
        } else {
            // Creating a model here is the one place in this class where keys are added to
            // svgIconCollection.
            icon = new SvgIconModel(path);
            svgIconCollection.put(icon.getPath(), icon);
        }
        return icon;
    }

    /**
     * Adds one entry to whatever getColorReplacerForState returns for the given state, creating
     * the model first if the path is new. Entries accumulate: initIcons calls it twice for
     * PROXY_ON_PATH in DEFAULT, with two different entries, and both are added.
     */
    private static void defineColorForIconState(String path, SVGIconState state,
                                                SVGColorReplacementEntry colorReplacementEntry) {
        getOrAddSvgIcon(path).getColorReplacerForState(state).add(colorReplacementEntry);
    }

    /**
     * Public entry point for code outside this class to add a color entry. It only forwards to the
     * private defineColorForIconState, so it creates the model when the path is new and adds
     * entries exactly as calls in initIcons do.
     */
    public static void externalDefineColorForIconState(String path, SVGIconState state,
                                                       SVGColorReplacementEntry colorReplacementEntry) {
        defineColorForIconState(path, state, colorReplacementEntry);
    }

    /**
     * Registers every icon this class styles by adding color entries per path and state through
     * the helpers below. It must run before getOrCreateImage is asked for these paths, or those
     * requests return null. It also has to precede a path's first request, because ICON_CACHE
     * keeps the LoadedSVGIcon built then. Every style constant passed here is read once, when its
     * call runs, and running initIcons again adds a second round of entries to the same models.
     */
    public static void initIcons() {
        defineStandardColorsForIconPath(COMBOBOX_ARROW_DOWN);
        defineStandardColorsForIconPath(CARET_DOWN_SOLID);
        defineStandardColorsForIconPath(COMBOBOX_ARROW_UP);
        defineStandardColorsForIconPath(INFORMATION_HELP_PATH);
        defineStandardColorsForIconPath(ADD_ITEM_PATH);
        defineStandardColorsForIconPath(REMOVE_ITEM_PATH);
        defineStandardColorsForIconPath(ENCRYPTED_PATH);
        defineStandardColorsForIconPath(UNENCRYPTED_PATH);
        defineStandardColorsForIconPath(CLEAR_PATH);
        defineStandardColorsForIconPath(CLONE_PATH);
        defineStandardColorsForIconPath(LOAD_FROM_FILE_PATH);
        defineStandardColorsForIconPath(MOVE_PROPERTIES_PATH);
        defineStandardColorsForIconPath(MOVE_UP_PATH);
        defineStandardColorsForIconPath(MOVE_DOWN_PATH);
        defineStandardColorsForIconPath(MOVE_TOP);
        defineStandardColorsForIconPath(MOVE_BOTTOM);
        defineStandardColorsForIconPath(RENAME_PATH);
        defineStandardColorsForIconPath(RENAME_TOOLBAR_PATH);
        defineStandardColorsForIconPath(DECLARE_NS_PATH);
        defineStandardColorsForIconPath(SAVE_TO_FILE_PATH);
        defineStandardColorsForIconPath(SORT_DOWN_PATH);
        defineStandardColorsForIconPath(SORT_UP_PATH);
        defineStandardColorsForIconPath(COLLAPSE_PANEL_PATH);
        defineStandardColorsForIconPath(EXPAND_PANEL_PATH);
        defineStandardColorsForIconPath(COPY_PATH);
        defineStandardColorsForIconPath(START_SECURITY_TEST_PATH);
        defineStandardColorsForIconPath(STOP_SECURITY_TEST_PATH);
        defineStandardColorsForIconPath(ERASER);
        defineStandardColorsForIconPath(CHEVRON_UP_REGULAR);
        defineStandardColorsForIconPath(CHEVRON_DOWN_REGULAR);
        defineStandardColorsForIconPath(LOCK_ALT_LIGHT);
        defineStandardColorsForIconPath(UNLOCK_ALT_LIGHT);
        defineStandardColorsForIconPath(ARROW_COLLAPSED_PATH);
        defineStandardColorsForIconPath(ARROW_ENABLED_PATH);
        defineStandardColorsForIconPath(SLM_LOGIN_PATH);
        defineStandardColorsForIconPath(SLM_LOGOUT_PATH);

        // The pencil icon pairs BLACK_EARTH with the common background color by default and with
        // PARADISE_BEACH_WATER on hover, and it has no DISABLED entry. The check and times icons
        // below get only a DEFAULT entry, pairing BLACK_EARTH with WHITE.
        defineColorForIconState(PENCIL_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Common.BACKGROUND_COLOR));
        defineColorForIconState(PENCIL_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalColors.PARADISE_BEACH_WATER));
        defineColorForIconState(CHECK_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalColors.WHITE));
        defineColorForIconState(TIMES_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalColors.WHITE));
        // Both navigator-inspector icons pair BLACK_EARTH with LIGHT_SLATE_GRAY by default and
        // with the shared hover color on hover; neither gets a DISABLED entry.
        defineColorForIconState(EXPANDED_NAVIGATOR_INSPECTOR_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalColors.LIGHT_SLATE_GRAY));
        defineColorForIconState(EXPANDED_NAVIGATOR_INSPECTOR_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(COLLAPSED_NAVIGATOR_INSPECTOR_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalColors.LIGHT_SLATE_GRAY));
        defineColorForIconState(COLLAPSED_NAVIGATOR_INSPECTOR_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        // CHECK_CIRCLE_PATH and the two exclamation icons below each get one DEFAULT entry,
        // pairing BLACK_EARTH with EUCALYPTUS, GUARDSMAN_RED and SUNSHADE respectively.
        defineColorForIconState(CHECK_CIRCLE_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalColors.EUCALYPTUS));
        defineStandardColorsForIconPath(DBL_ARROW_DOWN_PATH);
        defineStandardColorsForIconPath(DBL_ARROW_UP_PATH);
        defineColorForIconState(EXCLAMATION_CIRCLE_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalColors.GUARDSMAN_RED));
        defineColorForIconState(EXCLAMATION_TRIANGLE_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalColors.SUNSHADE));
        defineStandardColorsForIconPath(KEY_PATH);

        // Unlike most icons here, this entry keys on LIGHT_SLATE_GRAY instead of BLACK_EARTH and
        // pairs it with the dialog info icon color. Only DEFAULT is defined.
        defineColorForIconState(DIALOG_QUESTION, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.LIGHT_SLATE_GRAY, GlobalStyles.Dialog.DIALOG_INFO_ICON_COLOR));

        defineStandardColorsForIconPath(SPINNER_PATH);
        defineStandardColorsForIconPath(RUN_PATH);
        // The stop toolbar icon keys all three states on COLOR_RED_02, pairing it with the editor
        // stop button's normal, highlighted and disabled colors.
        defineColorForIconState(STOP_TOOLBAR_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.ReadyApiStyles.Colors.EDITOR_STOP_BUTTON_COLOR));
        defineColorForIconState(STOP_TOOLBAR_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.ReadyApiStyles.Colors.EDITOR_STOP_BUTTON_HIGHLIGHTED_COLOR));
        defineColorForIconState(STOP_TOOLBAR_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.ReadyApiStyles.Colors.EDITOR_STOP_BUTTON_DISABLED_COLOR));

        // Each proxy icon gets two entries for DEFAULT and two for HOVERED. The first pairs
        // BLACK_EARTH with the general icon color. The second pairs a palette color with an editor
        // button color: the green run colors for the on variants and the red stop colors for the
        // off variants. None of the four gets DISABLED entries.
        defineColorForIconState(PROXY_ON_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(PROXY_ON_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.ReadyApiStyles.Colors.EDITOR_RUN_BUTTON_COLOR));
        defineColorForIconState(PROXY_ON_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(PROXY_ON_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.ReadyApiStyles.Colors.EDITOR_RUN_BUTTON_HIGHLIGHTED_COLOR));

        defineColorForIconState(PROXY_ON_TOOLBAR_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(PROXY_ON_TOOLBAR_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.ReadyApiStyles.Colors.EDITOR_RUN_BUTTON_COLOR));
        defineColorForIconState(PROXY_ON_TOOLBAR_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(PROXY_ON_TOOLBAR_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.ReadyApiStyles.Colors.EDITOR_RUN_BUTTON_HIGHLIGHTED_COLOR));

        defineColorForIconState(PROXY_OFF_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(PROXY_OFF_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.ReadyApiStyles.Colors.EDITOR_STOP_BUTTON_COLOR));
        defineColorForIconState(PROXY_OFF_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(PROXY_OFF_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.ReadyApiStyles.Colors.EDITOR_STOP_BUTTON_HIGHLIGHTED_COLOR));

        defineColorForIconState(PROXY_OFF_TOOLBAR_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(PROXY_OFF_TOOLBAR_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.ReadyApiStyles.Colors.EDITOR_STOP_BUTTON_COLOR));
        defineColorForIconState(PROXY_OFF_TOOLBAR_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(PROXY_OFF_TOOLBAR_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.ReadyApiStyles.Colors.EDITOR_STOP_BUTTON_HIGHLIGHTED_COLOR));

        defineStandardColorsForIconPath(ADD_ASSERTION_GROUP_PATH);
        defineStandardColorsForIconPath(OPTIONS_PATH);
        defineStandardColorsForIconPath(REMOVE_ASSERTION_GROUP);

        // The assertion group state icon keys on COLOR_GRAY_08. DEFAULT uses the single-argument
        // entry form, while PASSED, FAILED and their color-blind counterparts pair that color with
        // the pass or fail style colors. With color-blind mode on, a FAILED request becomes
        // BLIND_MODE_FAILED and so picks FAIL_STATE_COLOR_BLIND.
        defineColorForIconState(ASSERTION_GROUP_STATE_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GRAY_08));
        defineColorForIconState(ASSERTION_GROUP_STATE_PATH, SVGIconState.PASSED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GRAY_08, GlobalStyles.Icons.PASS_STATE));
        defineColorForIconState(ASSERTION_GROUP_STATE_PATH, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GRAY_08, GlobalStyles.Icons.PASS_STATE_COLOR_BLIND));
        defineColorForIconState(ASSERTION_GROUP_STATE_PATH, SVGIconState.FAILED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GRAY_08, GlobalStyles.Icons.FAIL_STATE));
        defineColorForIconState(ASSERTION_GROUP_STATE_PATH, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GRAY_08, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));

        // ASSERTION_WARNING_PATH and ASSERTION_UNKNOWN_PATH each get only a single-argument
        // DEFAULT entry, for COLOR_ORANGE_06 and COLOR_GRAY_08 respectively.
        defineColorForIconState(ASSERTION_WARNING_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_ORANGE_06));
        // The failed and valid assertion icons receive no DEFAULT entries here. The failed icon
        // has only FAILED and BLIND_MODE_FAILED, keyed on COLOR_RED_02; the valid icon has only
        // PASSED and BLIND_MODE_PASSED, keyed on COLOR_GREEN_03.
        defineColorForIconState(ASSERTION_FAILED_PATH, SVGIconState.FAILED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.Icons.FAIL_STATE));
        defineColorForIconState(ASSERTION_FAILED_PATH, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_02, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));
        defineColorForIconState(ASSERTION_VALID_PATH, SVGIconState.PASSED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.Icons.PASS_STATE));
        defineColorForIconState(ASSERTION_VALID_PATH, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.Icons.PASS_STATE_COLOR_BLIND));
        defineColorForIconState(ASSERTION_UNKNOWN_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GRAY_08));

        defineStandardColorsForIconPath(REFRESH_ICON_PATH);
        defineStandardColorsForIconPath(ADD_FROM_CLIPBOARD_PATH);
        defineStandardColorsForIconPath(VALIDATE_REQUEST_PATH);

        // These four use the black-red helper, which adds MURENA entries beside BLACK_EARTH in
        // each of DEFAULT, HOVERED and DISABLED.
        defineStandardBlackRedColorsForIconPath(COLLAPSE_CHILDREN_PATH);
        defineStandardBlackRedColorsForIconPath(COLLAPSE_SIBLINGS_PATH);
        defineStandardBlackRedColorsForIconPath(EXPAND_CHILDREN_PATH);
        defineStandardBlackRedColorsForIconPath(EXPAND_SIBLINGS_PATH);
        defineStandardColorsForIconPath(NEXT_SIBLING_PATH);
        defineStandardColorsForIconPath(PREVIOUS_SIBLING_PATH);
        defineStandardColorsForIconPath(SHOW_TYPE_PATH);
        defineStandardColorsForIconPath(TO_CHILD_PATH);
        defineStandardColorsForIconPath(TO_PARENT_PATH);
        defineStandardColorsForIconPath(ADD_PATH);
        defineStandardColorsForIconPath(DELETE_PATH);
        defineStandardColorsForIconPath(DBL_ARROW_DOWN_PATH);
        defineStandardColorsForIconPath(DBL_ARROW_UP_PATH);
        defineStandardColorsForIconPath(DOWN_ARROW_PATH);
        defineStandardColorsForIconPath(UP_ARROW_PATH);
        defineStandardColorsForIconPath(FORMAT_JSON_PATH);
        // RECREATE_REQUEST_PATH defines two colors in each of three states. In DEFAULT, SMOKE is
        // paired with itself while BLACK_EARTH takes the general icon color; on hover and when
        // disabled, both colors are paired with the one hover or disable color.
        defineColorForIconState(RECREATE_REQUEST_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(RECREATE_REQUEST_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalColors.SMOKE));
        defineColorForIconState(RECREATE_REQUEST_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(RECREATE_REQUEST_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalStyles.Icons.HOVER));
        defineColorForIconState(RECREATE_REQUEST_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(RECREATE_REQUEST_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalStyles.Icons.DISABLE));
        defineStandardColorsForIconPath(REVERT_TO_DEFAULT);

        // The URL-parameters icon gets three entries per state, for BLACK_EARTH, COLOR_GREEN_03
        // and COLOR_BLUE_05. In DEFAULT they take the general icon color, the pass color and
        // COLOR_TRANSFORMATION_8.
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.Icons.PASS_STATE));
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_BLUE_05, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8));

        // On hover, green switches to the highlighted run button color and blue to
        // COLOR_TRANSFORMATION_9, while BLACK_EARTH stays paired with the general default color.
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.ReadyApiStyles.Colors.EDITOR_RUN_BUTTON_HIGHLIGHTED_COLOR));
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_BLUE_05, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_9));

        // When disabled, all three source colors are paired with the single disable color.
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(UPDATE_REQUEST_PARAMETERS_FROM_URL, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_BLUE_05, GlobalStyles.Icons.DISABLE));
        // FORMAT_REQUEST and TOGGLE_TABS_PATH follow one pattern. By default, BLACK_EARTH takes
        // the general color and LIGHT_SLATE_GRAY takes COLOR_TRANSFORMATION_7; on hover both take
        // the hover color. Neither path gets DISABLED entries.
        defineColorForIconState(FORMAT_REQUEST, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(FORMAT_REQUEST, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.LIGHT_SLATE_GRAY, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_7));
        defineColorForIconState(FORMAT_REQUEST, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(FORMAT_REQUEST, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.LIGHT_SLATE_GRAY, GlobalStyles.Icons.HOVER));

        defineStandardColorsForIconPath(SPLIT_REQUEST_PANE_PATH);
        defineColorForIconState(TOGGLE_TABS_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(TOGGLE_TABS_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.LIGHT_SLATE_GRAY, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_7));
        defineColorForIconState(TOGGLE_TABS_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(TOGGLE_TABS_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.LIGHT_SLATE_GRAY, GlobalStyles.Icons.HOVER));

        defineStandardColorsForIconPath(LINK_DEFAULT_PATH);
        defineStandardColorsForIconPath(EDIT_API_REQUEST_PATH);
        defineStandardColorsForIconPath(PREFERENCES_SIENNA_14X14_PATH);

        // START_PATH keys all three states on COLOR_GREEN_03, pairing it with the run button's
        // normal, highlighted and disabled colors. STOP_PATH below uses the plain standard set.
        defineColorForIconState(START_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.ReadyApiStyles.Colors.EDITOR_RUN_BUTTON_COLOR));
        defineColorForIconState(START_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.ReadyApiStyles.Colors.EDITOR_RUN_BUTTON_HIGHLIGHTED_COLOR));
        defineColorForIconState(START_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03, GlobalStyles.ReadyApiStyles.Colors.EDITOR_RUN_BUTTON_DISABLED_COLOR));

        defineStandardColorsForIconPath(STOP_PATH);

        defineStandardColorsForIconPath(SERVICE_V_EXPORT_DOCUMENT_PATH);
        // The three response actions get a single-argument DEFAULT entry from the ServiceV
        // response style, and nothing for HOVERED or DISABLED.
        defineServiceVVirtResponseIcon(SERVICE_V_DELETE_RESPONSE_PATH);
        defineServiceVVirtResponseIcon(SERVICE_V_EDIT_RESPONSE_PATH);
        defineServiceVVirtResponseIcon(SERVICE_V_COPY_RESPONSE_PATH);

        defineStandardColorsForIconPath(ARROW_DOWN_PATH);
        defineStandardColorsForIconPath(ARROW_TOP_PATH);
        defineStandardColorsForIconPath(ARROW_LEFT_PATH);
        defineStandardColorsForIconPath(ARROW_RIGHT_PATH);

        defineStandardColorsForIconPath(FILTER_PATH);

        // The unselected radio button keys its three states on SMOKE, and the selected one keys
        // them on PARADISE_BEACH_WATER. In DEFAULT the selected button pairs that color with
        // itself, while its HOVERED and DISABLED states use transformation colors.
        defineColorForIconState(RADIO_BUTTON_NOT_SELECTED, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_10));
        defineColorForIconState(RADIO_BUTTON_NOT_SELECTED, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalColors.PARADISE_BEACH_WATER));
        defineColorForIconState(RADIO_BUTTON_NOT_SELECTED, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_11));

        defineColorForIconState(RADIO_BUTTON_SELECTED, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.PARADISE_BEACH_WATER, GlobalColors.PARADISE_BEACH_WATER));
        defineColorForIconState(RADIO_BUTTON_SELECTED, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.PARADISE_BEACH_WATER, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_12));
        defineColorForIconState(RADIO_BUTTON_SELECTED, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.PARADISE_BEACH_WATER, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_11));

        // One DEFAULT entry pairs BLACK_EARTH with the external link button color.
        defineColorForIconState(EXTERNAL_LINK_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Button.EXTERNAL_LINK_COLOR));

        // The four slide pointers get the hint helper's two DEFAULT entries.
        // String.format(CHECKED_ITEM_ICON_PATH, side) produces exactly these four paths for
        // bottom, left, right and top.
        defineHintColorsForIconPath(SLIDE_POINTER_BOTTOM);
        defineHintColorsForIconPath(SLIDE_POINTER_LEFT);
        defineHintColorsForIconPath(SLIDE_POINTER_RIGHT);
        defineHintColorsForIconPath(SLIDE_POINTER_TOP);

        // Navigator step icons are split between two helpers. The two-color helper adds WHITE and
        // DARK_GREY_PRIMING entries in six states; the one-color helper adds only
        // DARK_GREY_PRIMING. Neither adds HOVERED or BLIND_MODE_DEFAULT entries, so the
        // color-blind swap of DEFAULT depends entirely on the probe in getOrCreateImage.
        defineNavigatorTwoColorsIconsForIconPath(ASYNCAPI_SEND_STEP_PATH);
        defineNavigatorTwoColorsIconsForIconPath(ASYNCAPI_RECEIVE_STEP_PATH);

        defineNavigatorTwoColorsIconsForIconPath(JMS_TEST_STEP_PATH);

        // All thirteen HTTP method icons share the two-color navigator styling. Each path is a
        // slash, the lowercase method name and METHOD_TEMPLATE_PATH.
        defineNavigatorTwoColorsIconsForIconPath(GET_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(DELETE_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(POST_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(PUT_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(PURGE_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(COPY_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(HEAD_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(LOCK_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(OPTIONS_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(PATCH_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(TRACE_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(UNLOCK_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(PROPFIND_METHOD_PATH);

        defineNavigatorTwoColorsIconsForIconPath(FTP_TEST_STEP_PATH);
        defineNavigatorTwoColorsIconsForIconPath(GRAPHQL_MUTATION_DEFAULT_PATH);
        defineNavigatorTwoColorsIconsForIconPath(GRAPHQL_QUERY_DEFAULT_PATH);
        // GRAPHQL_REQUEST_PATH uses the one-color helper, while the mutation and query icons
        // around it use the two-color one.
        defineNavigatorOneColorIconsForIconPath(GRAPHQL_REQUEST_PATH);
        defineNavigatorTwoColorsIconsForIconPath(HTTP_REQUEST_STEP_PATH);
        defineNavigatorTwoColorsIconsForIconPath(SOAP_REQUEST_STEP_PATH);
        defineNavigatorTwoColorsIconsForIconPath(JDBC_REQUEST_STEP_PATH);
        defineNavigatorTwoColorsIconsForIconPath(REST_REQUEST_STEP_PATH);
        defineNavigatorTwoColorsIconsForIconPath(WEBHOOK_STEP_PATH);
        defineNavigatorOneColorIconsForIconPath(CONDITIONAL_GOTO_STEP_PATH);
        defineNavigatorOneColorIconsForIconPath(DELAY_TEST_STEP_PATH);
        defineNavigatorOneColorIconsForIconPath(EVENT_DRIVEN_PATH);

        defineNavigatorOneColorIconsForIconPath(UNKNOWN_ASSERTIONS_STEP);
        defineNavigatorOneColorIconsForIconPath(SOAP_OPERATION_PATH);
        defineNavigatorOneColorIconsForIconPath(REST_RESOURCE_PATH);
        defineNavigatorOneColorIconsForIconPath(KAFKA_INTERFACE_PATH);
        defineNavigatorOneColorIconsForIconPath(MANUAL_STEP_PATH);
        // The gRPC method and operation icons are two-color; the gRPC service icon is one-color.
        defineNavigatorTwoColorsIconsForIconPath(GRPC_METHOD_PATH);
        defineNavigatorTwoColorsIconsForIconPath(GRPC_OPERATION_PATH);
        defineNavigatorOneColorIconsForIconPath(GRPC_SERVICE_PATH);

        // CREATE_REMOVE_STEP_PATH uses the yellow-gray helper. That helper pairs SUNGLOW with
        // itself in DEFAULT and with another color in every other state it defines.
        defineYellowGrayColorsForIconPath(CREATE_REMOVE_STEP_PATH);
        // VIRT_PATH first gets the one-color set and then an extra DEFAULT entry for
        // COLOR_BLUE_05. Its DEFAULT state therefore carries two entries, while its other states
        // carry one.
        defineNavigatorOneColorIconsForIconPath(VIRT_PATH);
        defineColorForIconState(VIRT_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_BLUE_05, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8));

        // Both property step icons use the green-blue-red helper, which gives DEFAULT,
        // BLIND_MODE_DEFAULT and DISABLED entries for TORY_BLUE, EUCALYPTUS and ALIZARIN_CRIMSON.
        defineGreenBlueRedColorsForIconPath(FAILED_PROPERTIES_STEP);

        defineGreenBlueRedColorsForIconPath(PROPERTIES_STEP_PATH);

        // Property transfer is written out by hand across five states with TORY_BLUE, EUCALYPTUS
        // and DARK_GREY_PRIMING. In DEFAULT, EUCALYPTUS is paired with itself. BLIND_MODE_DEFAULT
        // pairs TORY_BLUE with VENICE_BLUE and EUCALYPTUS with COLOR_TRANSFORMATION_13. With
        // color-blind mode on, getOrCreateImage turns a DEFAULT request into BLIND_MODE_DEFAULT,
        // provided that state yields an image.
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalColors.VENICE_BLUE));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));

        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.DISABLE));

        // FAILED and BLIND_MODE_FAILED pair all three colors with the same fail color for that
        // state. No PASSED entries exist for this path.
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.FAIL_STATE));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.FAIL_STATE));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE));

        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));
        defineColorForIconState(PROPERTY_TRANSFER_STEP, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));

        // The file wait icon defines DEFAULT and DISABLED only, with CREAM_CAN paired with itself
        // by default. It has no BLIND_MODE_DEFAULT entries.
        defineColorForIconState(FILE_WAIT_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.CREAM_CAN, GlobalColors.CREAM_CAN));
        defineColorForIconState(FILE_WAIT_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8));
        defineColorForIconState(FILE_WAIT_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(FILE_WAIT_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.CREAM_CAN, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(FILE_WAIT_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(FILE_WAIT_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.DISABLE));

        // Run test case pairs DARK_GREY_PRIMING and EUCALYPTUS in DEFAULT, BLIND_MODE_DEFAULT and
        // DISABLED. Only EUCALYPTUS's pairing differs between the normal and the color-blind
        // default.
        defineColorForIconState(RUN_TEST_CASE_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(RUN_TEST_CASE_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));
        defineColorForIconState(RUN_TEST_CASE_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(RUN_TEST_CASE_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));
        defineColorForIconState(RUN_TEST_CASE_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(RUN_TEST_CASE_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.DISABLE));

        // The invalid variant keys on CONCRETE, VENICE_BLUE and EUCALYPTUS, pairing CONCRETE with
        // ALIZARIN_CRIMSON by default. It defines DEFAULT and BLIND_MODE_DEFAULT but no DISABLED
        // entries.
        defineColorForIconState(INVALID_RUN_TEST_CASE_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.CONCRETE, GlobalColors.ALIZARIN_CRIMSON));
        defineColorForIconState(INVALID_RUN_TEST_CASE_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.VENICE_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));
        defineColorForIconState(INVALID_RUN_TEST_CASE_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));
        defineColorForIconState(INVALID_RUN_TEST_CASE_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.CONCRETE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_19));
        defineColorForIconState(INVALID_RUN_TEST_CASE_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.VENICE_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));
        defineColorForIconState(INVALID_RUN_TEST_CASE_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));

        // Send mail mixes entry forms. SUNGLOW uses the single-argument entry in DEFAULT but is
        // paired with the disable color in DISABLED, as are the other two colors.
        defineColorForIconState(SEND_MAIL_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(SEND_MAIL_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SUNGLOW));
        defineColorForIconState(SEND_MAIL_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.VENICE_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));
        defineColorForIconState(SEND_MAIL_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(SEND_MAIL_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.SUNGLOW, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(SEND_MAIL_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.VENICE_BLUE, GlobalStyles.Icons.DISABLE));

        // TC_I_STEP_PATH uses single-argument entries for NILE_BLUE and BRIGHT_SKY by default. In
        // DISABLED only BRIGHT_SKY is paired with the disable color, and NILE_BLUE again uses the
        // single-argument form.
        defineColorForIconState(TC_I_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.NILE_BLUE));
        defineColorForIconState(TC_I_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BRIGHT_SKY));
        defineColorForIconState(TC_I_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BRIGHT_SKY, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(TC_I_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.NILE_BLUE));

        // VIRTRUNNER_TEST_STEP_PATH defines DEFAULT, BLIND_MODE_DEFAULT and DISABLED for
        // DARK_GREY_PRIMING and ALIZARIN_CRIMSON. ALIZARIN_CRIMSON uses the single-argument form
        // in DEFAULT.
        defineColorForIconState(VIRTRUNNER_TEST_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(VIRTRUNNER_TEST_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.ALIZARIN_CRIMSON));
        defineColorForIconState(VIRTRUNNER_TEST_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(VIRTRUNNER_TEST_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.ALIZARIN_CRIMSON, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_19));
        defineColorForIconState(VIRTRUNNER_TEST_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(VIRTRUNNER_TEST_STEP_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.ALIZARIN_CRIMSON, GlobalStyles.Icons.DISABLE));

        // XML_RPC_STEP_PATH defines only DEFAULT and BLIND_MODE_DEFAULT. TORY_BLUE keeps the same
        // pairing in both; only EUCALYPTUS changes, from the single-argument form to
        // COLOR_TRANSFORMATION_13.
        defineColorForIconState(XML_RPC_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8));
        defineColorForIconState(XML_RPC_STEP_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS));
        defineColorForIconState(XML_RPC_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8));
        defineColorForIconState(XML_RPC_STEP_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));

        // PROPERTY_WAIT_STEP defines four colors, in DEFAULT and BLIND_MODE_DEFAULT only. In
        // color-blind mode TORY_BLUE moves to VENICE_BLUE and EUCALYPTUS to
        // COLOR_TRANSFORMATION_13, while CREAM_CAN stays in the single-argument form.
        defineColorForIconState(PROPERTY_WAIT_STEP, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8));
        defineColorForIconState(PROPERTY_WAIT_STEP, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.CREAM_CAN));
        defineColorForIconState(PROPERTY_WAIT_STEP, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(PROPERTY_WAIT_STEP, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS));
        defineColorForIconState(PROPERTY_WAIT_STEP, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalColors.VENICE_BLUE));
        defineColorForIconState(PROPERTY_WAIT_STEP, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.CREAM_CAN));
        defineColorForIconState(PROPERTY_WAIT_STEP, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(PROPERTY_WAIT_STEP, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));

        // Git status icons mostly get one DEFAULT entry. The added, GIT_SAFE_COMMIT_PATH and
        // removed icons also get BLIND_MODE_DEFAULT entries, so only those three can switch under
        // color-blind mode. GIT_SUCCESS_PATH pairs CHRISTI with EUCALYPTUS.
        defineColorForIconState(GIT_WARNING_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SUNSHADE));
        defineColorForIconState(GIT_SUCCESS_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.CHRISTI, GlobalColors.EUCALYPTUS));
        defineColorForIconState(GIT_ADDED_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS));
        defineColorForIconState(GIT_ADDED_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));
        defineColorForIconState(GIT_CONFLICT_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SUNSHADE));
        defineColorForIconState(GIT_EDITED_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_10));
        defineColorForIconState(GIT_SAFE_COMMIT_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.WET_ASPHALT));
        defineColorForIconState(GIT_SAFE_COMMIT_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.WET_ASPHALT, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_10));
        defineColorForIconState(GIT_REMOVED_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.GUARDSMAN_RED));
        // GIT_REMOVED_PATH keeps WHITE as a single-argument entry in both states, and in the
        // color-blind default it pairs GUARDSMAN_RED with TABASCO.
        defineColorForIconState(GIT_REMOVED_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.WHITE));
        defineColorForIconState(GIT_REMOVED_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.GUARDSMAN_RED, GlobalColors.TABASCO));
        defineColorForIconState(GIT_REMOVED_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.WHITE));

        // Merge tool icons use the standard set, except ICON_MERGE_CONFLICT_PATH, which gets one
        // single-argument SUNSHADE entry for DEFAULT.
        defineStandardColorsForIconPath(ICON_MERGE_ALL_LEFT_DEFAULT_PATH);
        defineStandardColorsForIconPath(ICON_MERGE_ALL_RIGHT_DEFAULT_PATH);
        defineColorForIconState(ICON_MERGE_CONFLICT_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SUNSHADE));
        defineStandardColorsForIconPath(ICON_MERGE_LEFT_ACTIVE_PATH);
        defineStandardColorsForIconPath(ICON_MERGE_LEFT_DEFAULT_PATH);
        defineStandardColorsForIconPath(ICON_MERGE_NEXT_PATH);
        defineStandardColorsForIconPath(ICON_MERGENEXT_LEFT_DEFAULT_PATH);
        defineStandardColorsForIconPath(ICON_MERGENEXT_RIGHT_DEFAULT_PATH);
        defineStandardColorsForIconPath(ICON_MERGE_PREVIOUS_PATH);
        defineStandardColorsForIconPath(ICON_MERGE_REDO_PATH);
        defineStandardColorsForIconPath(ICON_MERGE_UNDO_PATH);
        defineStandardColorsForIconPath(ICON_MERGE_RIGHT_ACTIVE_PATH);
        defineStandardColorsForIconPath(ICON_MERGE_RIGHT_DEFAULT_PATH);

        // BARS_PATH, SHOW_PASSWORD_PATH and HIDE_PASSWORD_PATH pair BLACK_EARTH with the general
        // color by default and with COLOR_TRANSFORMATION_26 on hover. The two password icons also
        // pair it with the disable color.
        defineColorForIconState(BARS_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(BARS_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_26));

        defineColorForIconState(SHOW_PASSWORD_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(SHOW_PASSWORD_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_26));
        defineColorForIconState(SHOW_PASSWORD_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));

        defineColorForIconState(HIDE_PASSWORD_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(HIDE_PASSWORD_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_26));
        defineColorForIconState(HIDE_PASSWORD_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));

        defineStandardColorsForIconPath(LOOP_PATH);
        defineStandardColorsForIconPath(SET_CREDENTIALS_PATH);
        defineStandardColorsForIconPath(SET_ENDPOINT_PATH);
        defineStandardColorsForIconPath(LOAD_TEST_PATH);
        defineStandardColorsForIconPath(SECURITY_TEST_PATH);
        defineStandardColorsForIconPath(REPORT_PATH);
        defineStandardColorsForIconPath(BUG_PATH);
        defineStandardColorsForIconPath(SEQUENTIAL_PATH);
        defineStandardColorsForIconPath(PARALLEL_PATH);
        defineStandardColorsForIconPath(LOCAL_PATH);
        defineStandardColorsForIconPath(REMOTE_PATH);
        defineStandardColorsForIconPath(TAG_PATH);

        // The fixed load profile defines four states for EUCALYPTUS and BLACK_EARTH. EUCALYPTUS is
        // paired with itself by default, with COLOR_TRANSFORMATION_13 in color-blind mode, and
        // with the hover or disable color in the remaining states.
        defineColorForIconState(FIXED_LOAD_PROFILE_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));
        defineColorForIconState(FIXED_LOAD_PROFILE_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_20));
        defineColorForIconState(FIXED_LOAD_PROFILE_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));
        defineColorForIconState(FIXED_LOAD_PROFILE_PATH, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_20));
        defineColorForIconState(FIXED_LOAD_PROFILE_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.HOVER));
        defineColorForIconState(FIXED_LOAD_PROFILE_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(FIXED_LOAD_PROFILE_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(FIXED_LOAD_PROFILE_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));

        defineStandardColorsForIconPath(INFO_PATH);
        // Both wizard icons key on AZOV_SEA, pairing it with COLOR_TRANSFORMATION_21 by default
        // and COLOR_TRANSFORMATION_22 on hover.
        defineColorForIconState(WIZARD_ADD_ICON, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.AZOV_SEA, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_21));
        defineColorForIconState(WIZARD_ADD_ICON, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.AZOV_SEA, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_22));
        defineColorForIconState(WIZARD_REMOVE_ICON, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.AZOV_SEA, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_21));
        defineColorForIconState(WIZARD_REMOVE_ICON, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.AZOV_SEA, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_22));

        defineColorForIconState(PROPERTY_ARROW_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.MURENA, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_27));

        // ADD_SOURCE_PROPERTY_ICON pairs SMOKE with itself in DEFAULT and HOVERED, and pairs WHITE
        // and ASH with different transformation colors in the two states.
        defineColorForIconState(ADD_SOURCE_PROPERTY_ICON, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalColors.SMOKE));
        defineColorForIconState(ADD_SOURCE_PROPERTY_ICON, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_23));
        defineColorForIconState(ADD_SOURCE_PROPERTY_ICON, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.ASH, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_24));

        defineColorForIconState(ADD_SOURCE_PROPERTY_ICON, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalColors.SMOKE));
        defineColorForIconState(ADD_SOURCE_PROPERTY_ICON, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_25));
        defineColorForIconState(ADD_SOURCE_PROPERTY_ICON, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.ASH, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_26));

        // The search icon pairs SLATE_GRAY with itself, for DEFAULT only.
        defineColorForIconState(SEARCH_ICON_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SLATE_GRAY, GlobalColors.SLATE_GRAY));

        defineStandardColorsForIconPath(TIMES_ICON_12_PATH);
        defineStandardColorsForIconPath(NOTIFICATIONS_DETAILS_EMPTY_ICON_PATH);
        defineStandardColorsForIconPath(SEARCH_EMPTY_ICON_PATH);

        defineStandardColorsForIconPath(DIVIDER_ARROW_LEFT_ICON_PATH);
        defineStandardColorsForIconPath(DIVIDER_ARROW_RIGHT_ICON_PATH);
        defineStandardColorsForIconPath(DIVIDER_ARROW_UP_ICON_PATH);
        defineStandardColorsForIconPath(DIVIDER_ARROW_DOWN_ICON_PATH);

        // The plus button keys on NIVEA_LIGHT, for DEFAULT and HOVERED only.
        defineColorForIconState(PLUS_BUTTON_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.NIVEA_LIGHT, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_24));

        defineColorForIconState(PLUS_BUTTON_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.NIVEA_LIGHT, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_26));

        // Title bar icons take their colors from TitleBarStyle fields as they stand when initIcons
        // runs. The close button uses its own close colors, and the other three share the generic
        // button colors, each with three states.
        defineColorForIconState(TITLE_BAR_CLOSE_BUTTON_ICON_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.closeButtonIconDefaultColor));

        defineColorForIconState(TITLE_BAR_CLOSE_BUTTON_ICON_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.closeButtonIconHoveredColor));

        defineColorForIconState(TITLE_BAR_CLOSE_BUTTON_ICON_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.closeButtonIconDisabledColor));

        defineColorForIconState(TITLE_BAR_MAXIMIZE_BUTTON_ICON_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconDefaultColor));

        defineColorForIconState(TITLE_BAR_MAXIMIZE_BUTTON_ICON_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconHoveredColor));

        defineColorForIconState(TITLE_BAR_MAXIMIZE_BUTTON_ICON_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconDisabledColor));

        defineColorForIconState(TITLE_BAR_MINIMIZE_BUTTON_ICON_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconDefaultColor));

        defineColorForIconState(TITLE_BAR_MINIMIZE_BUTTON_ICON_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconHoveredColor));

        defineColorForIconState(TITLE_BAR_MINIMIZE_BUTTON_ICON_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconDisabledColor));

        defineColorForIconState(TITLE_BAR_RESTORE_BUTTON_ICON_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconDefaultColor));

        defineColorForIconState(TITLE_BAR_RESTORE_BUTTON_ICON_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconHoveredColor));

        defineColorForIconState(TITLE_BAR_RESTORE_BUTTON_ICON_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, TitleBarStyle.buttonIconDisabledColor));

        // All thirteen report viewer paths get the standard set.
        defineStandardColorsForIconPath(JASPER_REPORT_SAVE);
        defineStandardColorsForIconPath(JASPER_REPORT_PRINT);
        defineStandardColorsForIconPath(JASPER_REPORT_FIRST_PAGE);
        defineStandardColorsForIconPath(JASPER_REPORT_PREVIOUS_PAGE);
        defineStandardColorsForIconPath(JASPER_REPORT_NEXT_PAGE);
        defineStandardColorsForIconPath(JASPER_REPORT_LAST_PAGE);
        defineStandardColorsForIconPath(JASPER_REPORT_ACTUAL_SIZE);
        defineStandardColorsForIconPath(JASPER_REPORT_FIT_PAGE);
        defineStandardColorsForIconPath(JASPER_REPORT_FIT_WIDTH);
        defineStandardColorsForIconPath(JASPER_REPORT_ZOOM_IN);
        defineStandardColorsForIconPath(JASPER_REPORT_ZOOM_OUT);
        defineStandardColorsForIconPath(JASPER_REPORT_RELOAD);
        defineStandardColorsForIconPath(JASPER_REPORT_ICON);

        // CHECKBOX_PATH pairs BLACK_EARTH with the checkbox style colors for three states. The
        // selected variant also adds a WHITE entry per state, paired with the matching selected
        // font color.
        defineColorForIconState(CHECKBOX_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.CheckBoxes.DEFAULT_COLOR));
        defineColorForIconState(CHECKBOX_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.CheckBoxes.HOVERED_COLOR));
        defineColorForIconState(CHECKBOX_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.CheckBoxes.DISABLED_COLOR));

        defineColorForIconState(CHECKBOX_SELECTED_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.CheckBoxes.DEFAULT_SELECTED_COLOR));
        defineColorForIconState(CHECKBOX_SELECTED_PATH, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.CheckBoxes.DEFAULT_SELECTED_FONT_COLOR));
        defineColorForIconState(CHECKBOX_SELECTED_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.CheckBoxes.HOVERED_SELECTED_COLOR));
        defineColorForIconState(CHECKBOX_SELECTED_PATH, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.CheckBoxes.HOVERED_SELECTED_FONT_COLOR));
        defineColorForIconState(CHECKBOX_SELECTED_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.CheckBoxes.DISABLED_SELECTED_COLOR));
        defineColorForIconState(CHECKBOX_SELECTED_PATH, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.CheckBoxes.DISABLED_SELECTED_FONT_COLOR));

        // The load-testing block combines helpers. The remove paths get a base set first and then
        // defineRedColorForIconPath on top. REMOVE_MONITOR_ICON_PATH thus ends with three DEFAULT
        // entries, for BLACK_EARTH, EUCALYPTUS and GUARDSMAN_RED, while its BLIND_MODE_DEFAULT
        // gets only GUARDSMAN_RED paired with TABASCO.
        defineBlackGreenIconsForIconPath(ADD_AGENT_ICON_PATH);
        defineBlackGreenIconsForIconPath(ADD_MONITOR_ICON_PATH);
        defineBlackGreenIconsForIconPath(ADD_MONITORING_SERVER_ICON_PATH);
        defineBlackGreenIconsForIconPath(ADD_NEW_CLOUD_AGENT_ICON_PATH);
        defineBlackGreenIconsForIconPath(ADD_SCENARIO_ICON_PATH);
        defineBlackGreenIconsForIconPath(BURST_LOAD_PROFILE_ICON_PATH);
        defineStandardColorsForIconPath(COMPARE_RUNS_ICON_PATH);
        defineBlackGreenIconsForIconPath(CUSTOM_LOAD_PROFILE_ICON_PATH);
        defineStandardColorsForIconPath(EDIT_ICON_PATH);
        defineBlackGreenIconsForIconPath(LOAD_UI_LOOP_ICON_PATH);
        defineBlackGreenIconsForIconPath(MONITOR_ICON_PATH);
        defineStandardColorsForIconPath(MONITORING_SERVER_ICON_PATH);
        defineStandardColorsForIconPath(OPEN_IN_WINDOW_ICON_PATH);
        defineStandardColorsForIconPath(ARROW_UP_RIGHT_FROM_SQUARE_LIGHT);
        defineBlackGreenIconsForIconPath(RAMP_SEQUENCE_LOAD_PROFILE_ICON_PATH);
        defineBlackGreenIconsForIconPath(RAMP_UP_LOAD_PROFILE_ICON_PATH);
        defineBlackGreenIconsForIconPath(RANDOM_LOAD_PROFILE_ICON_PATH);
        defineBlackGreenIconsForIconPath(REMOVE_MONITOR_ICON_PATH);
        defineRedColorForIconPath(REMOVE_MONITOR_ICON_PATH);
        defineStandardColorsForIconPath(REMOVE_MONITORING_SERVER_ICON_PATH);
        defineRedColorForIconPath(REMOVE_MONITORING_SERVER_ICON_PATH);
        defineStandardColorsForIconPath(REMOVE_SCENARIO_ICON_PATH);
        defineRedColorForIconPath(REMOVE_SCENARIO_ICON_PATH);
        defineStandardColorsForIconPath(SCENARIO_ICON_PATH);
        defineStandardColorsForIconPath(SCRIPT_LOAD_PROFILE_ICON_PATH);
        defineBlackGreenIconsForIconPath(VARIANCE_LOAD_PROFILE_ICON_PATH);
        defineStandardColorsForIconPath(UPLOAD_FILE_ICON_PATH);

        // CLOSE_ICON, the two light arrows and the three user-profile paths below get the standard
        // set.
        defineStandardColorsForIconPath(CLOSE_ICON);
        defineStandardColorsForIconPath(ARROW_DOWN_ICON_LIGHT);
        defineStandardColorsForIconPath(ARROW_UP_ICON_LIGHT);

        defineStandardColorsForIconPath(USER_PROFILE_ICON_PATH);
        defineStandardColorsForIconPath(USER_PROFILE_ERROR_ICON_PATH);
        defineStandardColorsForIconPath(USER_PROFILE_WARNING_ICON_PATH);

        // The last two registrations give the standard set to the two 12X12 light paths.
        defineStandardColorsForIconPath(PLAY_LIGHT_12X12);
        defineStandardColorsForIconPath(STOP_LIGHT_12X12);
    }

    /**
     * Adds a GUARDSMAN_RED layer in four states: paired with itself by default, with the hover and
     * disable colors, and with TABASCO for BLIND_MODE_DEFAULT. initIcons calls it after another
     * helper, so these entries join whatever that helper added.
     */
    private static void defineRedColorForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.GUARDSMAN_RED, GlobalColors.GUARDSMAN_RED));
        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.GUARDSMAN_RED, GlobalStyles.Icons.HOVER));
        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.GUARDSMAN_RED, GlobalStyles.Icons.DISABLE));

        // This is the only BLIND_MODE_DEFAULT entry the helper adds, so for the paths given it
        // that state holds just this one entry unless other calls add more.
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.GUARDSMAN_RED, GlobalColors.TABASCO));
    }

    /**
     * Adds BLACK_EARTH and EUCALYPTUS entries for DEFAULT, HOVERED and DISABLED. By default
     * EUCALYPTUS is paired with itself; hover and disable pair both colors with one shared color.
     */
    private static void defineBlackGreenIconsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));

        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));
        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.HOVER));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.DISABLE));
    }

    /**
     * Adds two DEFAULT entries, pairing CONCRETE and DARK_GREY_PRIMING with the navigator's
     * non-accent and accent animated colors. No other state is defined.
     */
    private static void defineNavigatorAnimatedIcons(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.CONCRETE, GlobalStyles.Icons.NAVIGATOR_ANIMATED_ICON_NON_ACCENT_COLOR));
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.NAVIGATOR_ANIMATED_ICON_ACCENT_COLOR));
    }

    /**
     * Adds a DARK_GREY_PRIMING entry to six states: DEFAULT, DISABLED, PASSED, FAILED and the two
     * color-blind result states. It adds no HOVERED or BLIND_MODE_DEFAULT entry. With color-blind
     * mode on, a PASSED request becomes BLIND_MODE_PASSED before lookup, and this helper covers
     * that state.
     */
    private static void defineNavigatorOneColorIconsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.NAVIGATOR_DEFAULT_DARK_ONE_COLORED_ICON_COLOR));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.NAVIGATOR_DISABLED_DARK_COLOR));

        defineColorForIconState(iconPath, SVGIconState.PASSED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.PASS_STATE));

        defineColorForIconState(iconPath, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.PASS_STATE_COLOR_BLIND));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));
    }

    /**
     * Two-color variant of the navigator set: WHITE and DARK_GREY_PRIMING in the same six states.
     * WHITE is paired with the light navigator color in every state except DISABLED, so only the
     * dark color's pairing reflects pass, fail or color-blind results.
     */
    private static void defineNavigatorTwoColorsIconsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.NAVIGATOR_DEFAULT_LIGHT_COLOR));
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.NAVIGATOR_DEFAULT_DARK_COLOR));
        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.NAVIGATOR_DISABLED_LIGHT_COLOR));
        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.NAVIGATOR_DISABLED_DARK_COLOR));

        defineColorForIconState(iconPath, SVGIconState.PASSED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.NAVIGATOR_DEFAULT_LIGHT_COLOR));
        defineColorForIconState(iconPath, SVGIconState.PASSED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.PASS_STATE));
        defineColorForIconState(iconPath, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.NAVIGATOR_DEFAULT_LIGHT_COLOR));
        defineColorForIconState(iconPath, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.NAVIGATOR_DEFAULT_LIGHT_COLOR));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.PASS_STATE_COLOR_BLIND));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.NAVIGATOR_DEFAULT_LIGHT_COLOR));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));
    }

    /**
     * Adds DARK_GREY_PRIMING and EUCALYPTUS entries for seven states, everything but HOVERED.
     * EUCALYPTUS is paired with itself in DEFAULT, PASSED and FAILED, and with
     * COLOR_TRANSFORMATION_13 in the three color-blind states. DARK_GREY_PRIMING takes a fail
     * color in FAILED and BLIND_MODE_FAILED, the disable color in DISABLED, and
     * COLOR_TRANSFORMATION_17 in the other states.
     */
    private static void defineGrayGreenIconsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));

        defineColorForIconState(iconPath, SVGIconState.PASSED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(iconPath, SVGIconState.PASSED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_17));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));

        defineColorForIconState(iconPath, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE));
        defineColorForIconState(iconPath, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.DISABLE));

    }

    /**
     * Adds TORY_BLUE, EUCALYPTUS and ALIZARIN_CRIMSON entries for DEFAULT, BLIND_MODE_DEFAULT and
     * DISABLED. Because BLIND_MODE_DEFAULT is defined, getOrCreateImage in color-blind mode
     * switches a DEFAULT request for these paths to that state once the probe returns an image.
     */
    private static void defineGreenBlueRedColorsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8));
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalColors.EUCALYPTUS));
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.ALIZARIN_CRIMSON, GlobalColors.ALIZARIN_CRIMSON));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalColors.VENICE_BLUE));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_13));
        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.ALIZARIN_CRIMSON, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_19));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.TORY_BLUE, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.EUCALYPTUS, GlobalStyles.Icons.DISABLE));
        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.ALIZARIN_CRIMSON, GlobalStyles.Icons.DISABLE));
    }

    /**
     * Adds two DEFAULT entries, pairing COLOR_YELLOW_01 and COLOR_GRAY_10 with the feature slide's
     * opaque and border colors.
     */
    private static void defineHintColorsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_YELLOW_01, GlobalStyles.FeatureSlideStyle.SLIDE_OPAQUE_COLOR
                ));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GRAY_10, GlobalStyles.FeatureSlideStyle.SLIDE_BORDER
                ));
    }

    /**
     * Adds two DEFAULT entries, pairing COLOR_BLUE_05 with COLOR_TRANSFORMATION_8 and COLOR_RED_07
     * with COLOR_TRANSFORMATION_14.
     */
    private static void defineRestVirtColorsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_BLUE_05, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_8
                ));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_07, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_14
                ));
    }

    /**
     * Adds three DEFAULT entries. LIGHT_SLATE_GRAY is paired with itself, while CONCRETE and
     * BLACK_EARTH take transformation colors.
     */
    private static void defineShadowedAnimatedColorsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.CONCRETE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_15
                ));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_16
                ));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.LIGHT_SLATE_GRAY, GlobalColors.LIGHT_SLATE_GRAY
                ));
    }

    /**
     * Adds SUNGLOW and DARK_GREY_PRIMING entries for six states, with no HOVERED or
     * BLIND_MODE_DEFAULT. Only in DEFAULT do the two colors get different partners; every other
     * state pairs both with the same disabled, pass or fail color.
     */
    private static void defineYellowGrayColorsForIconPath(String iconPath) {
        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.SUNGLOW, GlobalColors.SUNGLOW
                ));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.NAVIGATOR_DEFAULT_DARK_ONE_COLORED_ICON_COLOR));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.SUNGLOW, GlobalStyles.Icons.NAVIGATOR_DISABLED_DARK_COLOR));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.NAVIGATOR_DISABLED_DARK_COLOR));

        defineColorForIconState(iconPath, SVGIconState.PASSED,
                new SVGColorReplacementEntry(GlobalColors.SUNGLOW, GlobalStyles.Icons.PASS_STATE));

        defineColorForIconState(iconPath, SVGIconState.PASSED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.PASS_STATE));

        defineColorForIconState(iconPath, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.SUNGLOW, GlobalStyles.Icons.FAIL_STATE));

        defineColorForIconState(iconPath, SVGIconState.FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(GlobalColors.SUNGLOW, GlobalStyles.Icons.PASS_STATE_COLOR_BLIND));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_PASSED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.PASS_STATE_COLOR_BLIND));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.SUNGLOW, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));

        defineColorForIconState(iconPath, SVGIconState.BLIND_MODE_FAILED,
                new SVGColorReplacementEntry(GlobalColors.DARK_GREY_PRIMING, GlobalStyles.Icons.FAIL_STATE_COLOR_BLIND));
    }

    /**
     * Adds two DEFAULT entries: COLOR_GREEN_03 paired with itself, and COLOR_RED_07 paired with
     * COLOR_TRANSFORMATION_14.
     */
    private static void defineSoapVirtColorsForIconPath(String iconPath) {

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_GREEN_03,
                        DefaultThemePalette.COLOR_GREEN_03
                ));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(DefaultThemePalette.COLOR_RED_07,
                        GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_14
                ));
    }

    /**
     * Adds BLACK_EARTH, WHITE and SMOKE entries for DEFAULT, HOVERED and DISABLED. SMOKE uses the
     * single-argument form in the first two states and is paired with the primary disabled button
     * color only in DISABLED.
     */
    private static void defineStandardWhiteGrayBlackColorsForIconPath(String iconPath) {

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_1));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
        new SVGColorReplacementEntry(GlobalColors.SMOKE));

        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));

        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_2));

        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.SMOKE));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.WHITE, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_3));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.SMOKE, GlobalStyles.Button.DISABLED_COLOR_PRIMARY));
    }

    /**
     * Adds BLACK_EARTH and MURENA entries for three states. BLACK_EARTH is paired with the general
     * icon color in both DEFAULT and HOVERED, so between those two states only the MURENA pairing
     * changes, from COLOR_TRANSFORMATION_4 to COLOR_TRANSFORMATION_5.
     */
    private static void defineStandardBlackRedColorsForIconPath(String iconPath) {

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.MURENA, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_4));

        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));

        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.MURENA, GlobalStyles.Icons.ThemeColorsTransformation.COLOR_TRANSFORMATION_5));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.MURENA, GlobalStyles.Icons.DISABLE));
    }

    /**
     * The base set used for most toolbar and action icons, pairing BLACK_EARTH with the shared
     * default, hover and disable icon colors. It adds no pass, fail or color-blind entries. It is
     * public, so other code can apply the same set; each call adds entries again, so calling it
     * twice for one path makes the add calls twice.
     */
    public static void defineStandardColorsForIconPath(String iconPath) {


        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DEFAULT));

        defineColorForIconState(iconPath, SVGIconState.HOVERED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.HOVER));

        defineColorForIconState(iconPath, SVGIconState.DISABLED,
                new SVGColorReplacementEntry(GlobalColors.BLACK_EARTH, GlobalStyles.Icons.DISABLE));
    }

    /**
     * Adds one single-argument DEFAULT entry taken from the ServiceV action style.
     */
    private static void defineServiceVVirtActionIcon (String iconPath) {

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalStyles.Icons.ServiceV.VIRT_ACTION_DEFAULT));
    }

    /**
     * Adds one single-argument DEFAULT entry from the ServiceV response style; initIcons applies
     * it to the delete, edit and copy response icons.
     */
    private static void defineServiceVVirtResponseIcon (String iconPath) {

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalStyles.Icons.ServiceV.VIRT_RESPONSE_DEFAULT));
    }

    /**
     * Adds one single-argument DEFAULT entry from the ServiceV selected-response style.
     */
    private static void defineServiceVVirtResponseSelectedIcon (String iconPath) {

        defineColorForIconState(iconPath, SVGIconState.DEFAULT,
                new SVGColorReplacementEntry(GlobalStyles.Icons.ServiceV.VIRT_RESPONSE_SELECTED_DEFAULT));

    }
}
