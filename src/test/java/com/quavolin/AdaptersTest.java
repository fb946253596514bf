/*
 * Robolectric tests of two list adapters on a plain ListView created inside Home, so rows can be
 * requested directly. GamesAdapter rows show a game name, and their enter button starts
 * Gamedetails with that game's id and text; CustomListAdapter rows show title, rating and year.
 * The reuse test passes an existing row back as convertView to prove that a recycled view is
 * rebound to its new item, click included.
 */
package com.quavolin;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavolin.Activitys.Gamedetails;
import com.quavolin.Activitys.Home;
import com.quavolin.Adapters.CustomListAdapter;
import com.quavolin.Adapters.GamesAdapter;
import com.quavolin.Models.GamesModel;
import com.quavolin.Models.Movie;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class AdaptersTest extends ScreenTest {
    private Home home;
    private ListView list;

    @Before
    public void openHome() {
        home = open(Home.class);
        // A new ListView for each test, added to no layout, so its rows come only from the adapter
        // set on it.
        list = new ListView(home);
    }

    @Test
    public void gameRowsShowTheirGameAndEnterOpensIt() throws Exception {
        list.setAdapter(games());
        View second = row(list, 1);
        assertEquals("Harbour Quiz", text(row(list, 0), R.id.textView2)); // bound after the second row
        assertEquals("Lighthouse Hunt", text(second, R.id.textView2));

        second.findViewById(R.id.enterbtn).performClick();
        // The description and condition shown are those of the clicked second game, not the first.
        Gamedetails details = (Gamedetails) openStarted(home);
        assertEquals("Find the six lighthouses.", text(details.getWindow().getDecorView(), R.id.gamedesctvid));
        assertEquals("Ages 8 and up.", text(details.getWindow().getDecorView(), R.id.gamecondtvid));
    }

    @Test
    public void movieRowsShowTitleRatingAndYear() {
        list.setAdapter(movies());
        // The row's texts read title, then rating, then year, each followed by a newline.
        assertEquals("Tide Lines\n7.5\n2029\n", texts(row(list, 0)));
        assertEquals("Salt Roads\n8.1\n2031\n", texts(row(list, 1)));
    }

    @Test
    public void aReusedRowShowsAndOpensItsNewItem() throws Exception {
        list.setAdapter(games());
        // Row 0 given as convertView for position 1 must be rebound, so its click sends g2, not
        // g1.
        View reused = list.getAdapter().getView(1, row(list, 0), list);
        assertEquals("Lighthouse Hunt", text(reused, R.id.textView2));
        reused.findViewById(R.id.enterbtn).performClick();
        assertEquals("g2", started(home).getStringExtra("gameid"));

        list.setAdapter(movies());
        // The same recycling check for movies: row 0 reused at position 1 shows the second movie.
        assertEquals("Salt Roads\n8.1\n2031\n", texts(list.getAdapter().getView(1, row(list, 0), list)));
    }

    private GamesAdapter games() {
        return new GamesAdapter(home, Arrays.asList(
                new GamesModel("g1", "Harbour Quiz", "https://backend.example/images/quiz.png",
                        "Twenty questions about the harbour.", "One entry a day.", "https://backend.example/images/quiz-big.png"),
                new GamesModel("g2", "Lighthouse Hunt", "https://backend.example/images/hunt.png",
                        "Find the six lighthouses.", "Ages 8 and up.", "https://backend.example/images/hunt-big.png")));
    }

    private CustomListAdapter movies() {
        return new CustomListAdapter(home, Arrays.asList(
                new Movie("Tide Lines", "https://backend.example/images/tide.png", "2029", "7.5"),
                new Movie("Salt Roads", "https://backend.example/images/salt.png", "2031", "8.1")));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
