/*
 * Checks when EndlessScrollListener asks for another page. It tests the distance to the list end,
 * the page numbers passed, one request per growth of the list, and the restart after the list
 * empties.
 */
package am.i.sam.lovebridge.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EndlessScrollListenerTest {

    private final List<Integer> pages = new ArrayList<>();
    private final EndlessScrollListener listener = new EndlessScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            pages.add(page);
        }
    };

    @Test
    public void loadsWithinTwoOfTheEndOnceAPageAndStartsAgainWhenTheListEmpties() {
        // With 5 of 10 rows shown from row 0 or 2, 3 or more rows remain below, so no load starts.
        listener.onScroll(null, 0, 5, 10);
        listener.onScroll(null, 2, 5, 10);
        assertEquals(0, pages.size());
        // From row 3, 3+5 = 8 of 10 rows are shown and 2 remain, so page 2 loads. The call from
        // row 4 does not load again.
        listener.onScroll(null, 3, 5, 10);
        listener.onScroll(null, 4, 5, 10);
        assertEquals(List.of(2), pages);
        // Until the list grows the load counts as running; then the next page may load.
        listener.onScroll(null, 4, 5, 18);
        listener.onScroll(null, 11, 5, 18);
        assertEquals(List.of(2, 3), pages);

        // An empty list resets the count, so reaching 2 from the end of 8 rows asks for page 2
        // again.
        listener.onScroll(null, 0, 0, 0);
        listener.onScroll(null, 0, 6, 8);
        assertEquals(List.of(2, 3, 2), pages);
    }
}
