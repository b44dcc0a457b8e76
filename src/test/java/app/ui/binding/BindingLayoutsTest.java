/*
 * For each name in BINDINGS, loads the class by reflection, calls its static inflate with a themed
 * activity's LayoutInflater and asserts a non-null result. An exception thrown inside inflate
 * reaches the test wrapped in an InvocationTargetException and fails it. A name that Class.forName
 * cannot load is skipped. If no name loads, assumeTrue marks the test skipped, so it never passes
 * with nothing checked.
 */
package app.ui.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norterix.amo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates the layout of every binding class through its own inflate method, which binds each
 * view by id and type and throws on the first one missing. Binding classes that are not yet in
 * the build are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    /**
     * Fully qualified names, so classes with the same simple name in different packages
     * (LoadMoreListBinding, TabPagerBinding) are separate entries. A binding class is checked only
     * if its name is listed here.
     */
    private static final String[] BINDINGS = {
            "app.ui.binding.AnimPlayerBinding",
            "app.ui.binding.AnimatedHeaderBinding",
            "app.ui.binding.AvatarItemLayoutBinding",
            "app.ui.binding.AvatarSvgaBinding",
            "app.ui.binding.CallScreenBinding",
            "app.ui.binding.ChatSearchBinding",
            "app.ui.binding.DetailCardBinding",
            "app.ui.binding.DetailPanelBinding",
            "app.ui.binding.DetailPanelBinding2",
            "app.ui.binding.ElroRioScreenBinding",
            "app.ui.binding.FormScreenBinding",
            "app.ui.binding.FrameTextImageBinding",
            "app.ui.binding.HeaderLabelBinding",
            "app.ui.binding.HeaderRowBinding",
            "app.ui.binding.HomeFragmentBinding",
            "app.ui.binding.HomeTabsBinding",
            "app.ui.binding.ImageLabelBinding",
            "app.ui.binding.InfoPanelBinding",
            "app.ui.binding.InfoRowBinding",
            "app.ui.binding.ItemSummaryBinding",
            "app.ui.binding.LinearImageTextBinding",
            "app.ui.binding.ListHeaderBinding",
            "app.ui.binding.ListHeaderBinding2",
            "app.ui.binding.ListItemBinding",
            "app.ui.binding.ListItemBinding2",
            "app.ui.binding.ListLoadingBinding",
            "app.ui.binding.ListPageBinding",
            "app.ui.binding.ListPanelBinding",
            "app.ui.binding.LiveRoomBinding",
            "app.ui.binding.LiveRoomBinding2",
            "app.ui.binding.LoadMoreListBinding",
            "app.ui.binding.LoadMoreListBinding2",
            "app.ui.binding.LoadMoreListBinding3",
            "app.ui.binding.LottieLayoutBinding",
            "app.ui.binding.MessageItemBinding",
            "app.ui.binding.PagerTabsBinding",
            "app.ui.binding.ProfileBinding",
            "app.ui.binding.ProfileEditLayoutBinding",
            "app.ui.binding.ProfileHeaderBinding",
            "app.ui.binding.ProfileLayoutBinding",
            "app.ui.binding.ProgressListBinding",
            "app.ui.binding.RecyclerBinding",
            "app.ui.binding.RecyclerLayoutBinding",
            "app.ui.binding.RecyclerRefreshBinding",
            "app.ui.binding.RecyclerWithHeaderBinding",
            "app.ui.binding.RoomScreenBinding",
            "app.ui.binding.SearchLayoutBinding",
            "app.ui.binding.SearchPanelBinding",
            "app.ui.binding.SectionBinding",
            "app.ui.binding.SectionListBinding",
            "app.ui.binding.SeekBarBinding",
            "app.ui.binding.SeekBarFrameBinding",
            "app.ui.binding.SeekBarRowBinding",
            "app.ui.binding.SettingsBinding",
            "app.ui.binding.SimpleImageBinding",
            "app.ui.binding.SvgaTextLayoutBinding",
            "app.ui.binding.SwitchListBinding",
            "app.ui.binding.SwitchRowsBinding",
            "app.ui.binding.TabPagerBinding",
            "app.ui.binding.TabPagerBinding2",
            "app.ui.binding.TabPagerBinding3",
            "app.ui.binding.TabPagerBinding4",
            "app.ui.binding.TextImageItemBinding",
            "app.ui.binding.TitleIconBinding",
            "app.ui.binding.TwoTextRowBinding",
            "app.ui.binding.UserCardBinding",
            "app.ui.binding.VerificationCodeBinding",
            "app.ui.binding.ViewPagerLayoutBinding",
            "app.ui.binding.WebContainerBinding",
            "app.ui.binding.WebGameBinding",
            "app.ui.binding.WebScreenBinding",
            "app.ui.binding.WebViewBinding",
            "app.ui.binding2.AnimatedRowBinding",
            "app.ui.binding2.ChatListBinding",
            "app.ui.binding2.CheckableRowBinding",
            "app.ui.binding2.DualPasswordInputBinding",
            "app.ui.binding2.FriendListBinding",
            "app.ui.binding2.IconTextBinding",
            "app.ui.binding2.LoadMoreListBinding",
            "app.ui.binding2.MessageListBinding",
            "app.ui.binding2.PasswordInputBinding",
            "app.ui.binding2.ProgressViewBinding",
            "app.ui.binding2.RecyclerListBinding",
            "app.ui.binding2.RecyclerPageBinding",
            "app.ui.binding2.TabPagerBinding",
            "app.ui.binding2.UserRowBinding",
            "com.prilelor.uikit.databinding.AypDefaultPlayerUiBinding",
            "com.prilelor.uikit.databinding.AypMenuItemBinding",
            "com.prilelor.uikit.databinding.AypPlayerMenuBinding",
            "com.prilelor.uikit.databinding.BaseCardEmptyItemBinding",
            "com.prilelor.uikit.databinding.CustomProgressBarBinding",
            "com.prilelor.uikit.databinding.WebLoadingViewBinding"
    };

    /**
     * Declared to throw Exception, so reflective failures from getMethod and invoke propagate and
     * fail the test with their cause attached.
     */
    @Test
    public void eachBindingInflatesItsLayout() throws Exception {
        // Some views take their context as the activity they sit in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before the inflater is taken, so theme attribute references in the layouts resolve
        // against AppTheme.
        activity.setTheme(R.style.AppTheme);
        // One inflater, bound to the activity, serves every binding.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Records each name that loaded and inflated, and only its emptiness is used at the end.
        List<String> built = new ArrayList<>();
        for (String name : BINDINGS) {
            Class<?> binding;
            try {
                binding = Class.forName(name);
            } catch (ClassNotFoundException notBuilt) {
                // A class that does not load is skipped and does not count toward built.
                continue;
            }
            Object inflated;
            try {
                Method inflate = binding.getMethod("inflate", LayoutInflater.class);
                // The receiver is null because inflate is static.
                inflated = inflate.invoke(null, inflater);
            } catch (NoSuchMethodException threeArgumentsOnly) {
                // Bindings without the one-argument form are inflated with no parent and
                // attachToRoot false. If this form is also absent, NoSuchMethodException escapes
                // and fails the test.
                Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                inflated = inflate.invoke(null, inflater, null, false);
            }
            // The binding's name is the message, so a failure names the layout's class.
            assertNotNull(name, inflated);
            built.add(name);
        }
        // An assumption failure reports the test as skipped instead of passed.
        assumeTrue("no binding class with a layout is in the build yet", !built.isEmpty());
    }
}
