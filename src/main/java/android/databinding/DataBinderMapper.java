/*
 * Links each of the app's layouts to its binding class in three directions. getDataBinder goes
 * from a layout id to a new binding, getLayoutId goes from a root tag back to the layout id, and
 * convertBrIdToString goes from a variable id to its name. The layout id, the "layout/NAME_0" tag
 * and the binding class must agree in all of them, and in the binding class's own bind method.
 * Adding a layout means adding a case to both switches. The mapper keeps no state, so one instance
 * can answer every lookup.
 */
package android.databinding;

import android.view.View;

import pl.com.valtator.shltcaliper.BR;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.binding.*;

/**
 * The app's layout-to-binding map, which the data-binding compiler would generate: DataBindingUtil
 * asks it for the binding class of a layout id (checking the root's "layout/NAME_0" tag), for the
 * layout id of such a tag, and for the name of a BR id.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 19;

    /**
     * There are no fields to set up, so any instance gives the same answers.
     */
    public DataBinderMapper() {
    }

    /**
     * A layout id outside the switch falls through and returns null instead of throwing. A listed
     * id either yields a new binding or throws. For example, R.layout.activity_login with root tag
     * "layout/activity_login_0" returns a new ActivityLoginBinding built on that root view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_drawer: {
                // The tag is read from the root view passed in, so the caller must pass the
                // layout's root and not one of its children.
                final Object tag = view.getTag();
                // An untagged root fails here with a RuntimeException, before the tag is compared.
                if (tag == null) throw new RuntimeException("view must have a tag");
                // The string literal is the receiver of equals, so a tag that is not a String just
                // fails the comparison and reaches the throw below.
                if ("layout/activity_drawer_0".equals(tag)) {
                    return new ActivityDrawerBinding(bindingComponent, view);
                }
                // Any tag other than this exact string ends here, even one with a different
                // numeric suffix. The message includes the tag received.
                throw new IllegalArgumentException("The tag for activity_drawer is invalid. Received: " + tag);
            }
            case R.layout.activity_height_settings: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_height_settings_0".equals(tag)) {
                    return new HeightSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_height_settings is invalid. Received: " + tag);
            }
            case R.layout.activity_login: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case R.layout.activity_measure: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_measure_0".equals(tag)) {
                    return new ActivityMeasureBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_measure is invalid. Received: " + tag);
            }
            case R.layout.activity_note: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/activity_note_0".equals(tag)) {
                    return new ActivityNoteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
            }
            case R.layout.dialog_setup: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/dialog_setup_0".equals(tag)) {
                    return new DialogSetupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_setup is invalid. Received: " + tag);
            }
            case R.layout.fragment_choose_device: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_choose_device_0".equals(tag)) {
                    return new FragmentChooseDeviceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_device is invalid. Received: " + tag);
            }
            case R.layout.fragment_export: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_export_0".equals(tag)) {
                    return new FragmentExportBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
            }
            case R.layout.fragment_general_options: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_general_options_0".equals(tag)) {
                    return new FragmentGeneralOptionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_general_options is invalid. Received: " + tag);
            }
            case R.layout.fragment_height: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_height_0".equals(tag)) {
                    return new FragmentHeightBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_height is invalid. Received: " + tag);
            }
            case R.layout.fragment_list_woods: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_list_woods_0".equals(tag)) {
                    return new FragmentListWoodsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_woods is invalid. Received: " + tag);
            }
            case R.layout.fragment_main_params: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_main_params_0".equals(tag)) {
                    return new FragmentMainParamsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_params is invalid. Received: " + tag);
            }
            case R.layout.fragment_measure: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_measure_0".equals(tag)) {
                    return new FragmentMeasureBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_measure is invalid. Received: " + tag);
            }
            case R.layout.fragment_register: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_register_0".equals(tag)) {
                    return new FragmentRegisterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
            }
            case R.layout.fragment_settings: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case R.layout.nav_header_drawer: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/nav_header_drawer_0".equals(tag)) {
                    return new NavHeaderDrawerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for nav_header_drawer is invalid. Received: " + tag);
            }
            case R.layout.wait_layout: {
                final Object tag = view.getTag();
                if (tag == null) throw new RuntimeException("view must have a tag");
                if ("layout/wait_layout_0".equals(tag)) {
                    return new WaitLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wait_layout is invalid. Received: " + tag);
            }
        }
        // Only ids missing from every case above reach this line.
        return null;
    }

    /** No layout of the app has a merge root, so none binds several root views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Resolves a root tag to its layout id. A null or unknown tag gives 0, which is not a valid
     * resource id, so callers can treat 0 as "not found". For example, "layout/fragment_export_0"
     * gives R.layout.fragment_export.
     */
    int getLayoutId(String tag) {
        // This check must stay before the switch, because a Java switch on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // Each case string has to match the tag checked in getDataBinder for the same layout
        // character for character, or the two lookups will disagree.
        switch (tag) {
            case "layout/activity_drawer_0": return R.layout.activity_drawer;
            case "layout/activity_height_settings_0": return R.layout.activity_height_settings;
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_measure_0": return R.layout.activity_measure;
            case "layout/activity_note_0": return R.layout.activity_note;
            case "layout/dialog_setup_0": return R.layout.dialog_setup;
            case "layout/fragment_choose_device_0": return R.layout.fragment_choose_device;
            case "layout/fragment_export_0": return R.layout.fragment_export;
            case "layout/fragment_general_options_0": return R.layout.fragment_general_options;
            case "layout/fragment_height_0": return R.layout.fragment_height;
            case "layout/fragment_list_woods_0": return R.layout.fragment_list_woods;
            case "layout/fragment_main_params_0": return R.layout.fragment_main_params;
            case "layout/fragment_measure_0": return R.layout.fragment_measure;
            case "layout/fragment_register_0": return R.layout.fragment_register;
            case "layout/fragment_settings_0": return R.layout.fragment_settings;
            case "layout/nav_header_drawer_0": return R.layout.nav_header_drawer;
            case "layout/wait_layout_0": return R.layout.wait_layout;
        }
        return 0;
    }

    /**
     * Returns the name of a variable id as declared in BR, or null if the id is unknown. The case
     * labels are compile-time constants, so a new bindable variable needs both a BR constant and a
     * case here. For example, 2 gives "viewModel".
     */
    String convertBrIdToString(int id) {
        switch (id) {
            // _all is 0, the field id that HeightSettingsBinding.onFieldChange treats as a
            // whole-value change.
            case BR._all: return "_all";
            case BR.countIndex: return "countIndex";
            case BR.viewModel: return "viewModel";
            case BR.loading: return "loading";
            case BR.measure: return "measure";
            case BR.countModel: return "countModel";
            case BR.waitVisible: return "waitVisible";
            // Any id outside 0 to 6 has no name.
            default: return null;
        }
    }
}
