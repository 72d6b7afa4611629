/*
 * Robolectric tests for the generated view bindings. One test scans the package of compiled
 * binding classes and inflates every one. Another checks the error that bind raises when a
 * required view is gone. A third drives the feed list's empty-view switching with a hand-made
 * adapter. All of them inflate through one inflater themed with Material Components.
 */
package za.co.immedia.alchemy.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.immedia.alchemy.R;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Material Components widgets need a Material theme to inflate, hence the themed wrapper
     * around the application.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light));

    @Test
    public void everyBindingInflatesItsLayoutAndHoldsItsViews() throws Exception {
        // Finds the folder of compiled binding classes through one known class's file; this works
        // only while the classes sit on disk.
        File dir = new File(LoadingViewBinding.class.getResource("LoadingViewBinding.class").toURI()).getParentFile();
        int count = 0;
        for (String file : dir.list()) {
            // Skips files that are not bindings, and nested or anonymous classes, whose file names
            // contain $.
            if (!file.endsWith("Binding.class") || file.contains("$")) continue;
            count++;
            // For example, LoadingViewBinding.class becomes the class name of that package plus
            // LoadingViewBinding.
            Class<?> type = Class.forName(LoadingViewBinding.class.getPackage().getName() + "."
                    + file.substring(0, file.length() - ".class".length()));
            // Calls each binding's static inflate(LayoutInflater) by reflection; a binding without
            // it fails with NoSuchMethodException.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            View root = binding.getRoot();
            // The public fields are the bound views plus the nested bindings of included layouts.
            for (Field field : type.getFields()) {
                Object value = field.get(binding);
                // An included layout is checked through its own root view.
                View view = value instanceof ViewBinding ? ((ViewBinding) value).getRoot() : (View) value;
                String name = type.getSimpleName() + "." + field.getName();
                assertNotNull(name, view);
                // The field must be the very view that findViewById returns under the root, which
                // is the first view carrying that id.
                assertSame(name, view, root.findViewById(view.getId()));
            }
        }
        // Pins the number of bindings found, so a scan that finds nothing, or a layout added or
        // removed, fails instead of passing.
        assertEquals(35, count);
    }

    @Test
    public void bindNamesTheMissingView() {
        ListItemBlockedMemberBinding item = ListItemBlockedMemberBinding.inflate(inflater);
        // Removes a required view so that bind cannot find it by its id.
        item.getRoot().removeView(item.unblockMemberButton);
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> ListItemBlockedMemberBinding.bind(item.getRoot()));
        // The message names the missing view's full resource name: package, type and entry.
        assertEquals("Missing required view with ID: za.co.immedia.alchemy:id/unblock_member_button", e.getMessage());

        // a view missing inside an included layout fails the nested bind
        CmMessageBubbleBinding bubble = CmMessageBubbleBinding.inflate(inflater);
        // The avatar view sits inside the included username layout, so the outer bind fails in the
        // nested bind, which reports that view.
        bubble.usernameLayout.avatarParentLayout.removeView(bubble.usernameLayout.avatarTextView);
        e = assertThrows(NullPointerException.class, () -> CmMessageBubbleBinding.bind(bubble.getRoot()));
        assertEquals("Missing required view with ID: za.co.immedia.alchemy:id/avatar_text_view", e.getMessage());
    }

    @Test
    public void feedShowsTheEmptyViewAndHidesWhileItsAdapterIsEmpty() {
        FragmentMixContentBinding binding = FragmentMixContentBinding.inflate(inflater);
        List<String> items = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a bare TextView; onBindViewHolder does nothing because only the item
                // count matters here.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        // Set up before setAdapter; the asserts straight after it show that the empty state is
        // applied on attach, with no notify call.
        binding.feedRecyclerView.setEmptyView(binding.emptyView);
        binding.feedRecyclerView.setHideIfEmpty(true);
        binding.feedRecyclerView.setAnimateEmptyView(true, 1);
        binding.feedRecyclerView.setAdapter(adapter);
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertEquals(View.GONE, binding.feedRecyclerView.getVisibility());

        items.add("item");
        // An insert notification alone swaps the list in and the empty view out.
        adapter.notifyItemInserted(0);
        assertEquals(View.GONE, binding.emptyView.getVisibility());
        assertEquals(View.VISIBLE, binding.feedRecyclerView.getVisibility());

        items.clear();
        // A full data-set change down to zero items brings the empty view back.
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());
        assertEquals(View.GONE, binding.feedRecyclerView.getVisibility());
    }
}
