/*
 * Checks that CustomRecyclerView wraps an adapter so that a header sits before the items and a
 * footer after them, with dividers in between. It also checks that changes in the wrapped adapter
 * reach the shown list at shifted positions. Words is a plain adapter of fixed-height text rows,
 * and layOut measures and lays the list out at 480 by 800 so that child positions can be read
 * without a window pass.
 */
package cn.torvolix.widget.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.torvolix.widget.recycler.header.FooterLayout;
import cn.torvolix.widget.recycler.header.HeaderLayout;

@RunWith(RobolectricTestRunner.class)
public class CustomRecyclerViewTest {

    static class Words extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> words = new ArrayList<>(Arrays.asList("a", "b", "c"));

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // A fixed height of 40 pixels makes row tops and bottoms exact enough to compare.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(words.get(position));
        }

        @Override
        public int getItemCount() {
            return words.size();
        }
    }

    /**
     * Child positions count the header and footer, so items start at child 1.
     */
    private static String text(RecyclerView list, int child) {
        return ((TextView) list.getChildAt(child)).getText().toString();
    }

    private static void layOut(RecyclerView list) {
        // EXACTLY specs force the list to 480 by 800, tall enough for every row to be laid out as
        // a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void itemsSitBetweenHeaderAndFooterWithDividers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomRecyclerView list = new CustomRecyclerView(activity);
        activity.setContentView(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        Words words = new Words();
        list.setAdapter(words);
        list.setDividerHeightPx(4);
        // The 8-pixel top margin is added as a header view, which becomes child 0.
        list.addTopMargin(8);
        TextView foot = new TextView(activity);
        foot.setText("end");
        list.addFooterView(foot);
        layOut(list);

        // The header, three items and the footer make five children.
        assertEquals(5, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof HeaderLayout);
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(text(list, 1), text(list, 2), text(list, 3)));
        assertTrue(list.getChildAt(4) instanceof FooterLayout);
        // The margin header draws no line under it; each item has one under it, the last too.
        assertEquals(list.getChildAt(0).getBottom(), list.getChildAt(1).getTop());
        // With a 4-pixel divider, each item's next neighbour starts 4 pixels lower: a row ending
        // at 48 is followed by one starting at 52.
        assertEquals(list.getChildAt(1).getBottom() + 4, list.getChildAt(2).getTop());
        assertEquals(list.getChildAt(3).getBottom() + 4, list.getChildAt(4).getTop());

        // A change in the inner list reaches the shown list past the header.
        words.words.add(0, "z");
        // Only the inner adapter reports the insert at its position 0, and the list shows it at
        // child 1, past the header.
        words.notifyItemInserted(0);
        layOut(list);
        // Six children now: the header, four items and the footer.
        assertEquals(6, list.getChildCount());
        assertEquals("z", text(list, 1));
        assertEquals("a", text(list, 2));
    }
}
