package verma.saga.info.padhebharat;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

public class LearningContentTest extends ScreenTest {

    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(item)) {
                spinner.setSelection(i);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFindsWhatTheServerStored() throws Exception {
        Map<String, String> item = server.records("content").get(0);
        splashmain screen = Robolectric.setupActivity(splashmain.class);
        pick(screen.findViewById(R.id.spinner1), "First");
        pick(screen.findViewById(R.id.spinner3), "April");
        screen.findViewById(R.id.button).performClick();
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(item.get("topic"), ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
    }
}
