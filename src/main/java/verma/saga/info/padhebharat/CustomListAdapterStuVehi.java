/*
 * Shows the student's transport as name (title) over vehicle number (file), pickup time and
 * address.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterStuVehi extends ListRowAdapter<iwedCastNotice> {

    public CustomListAdapterStuVehi(Activity activity, List<iwedCastNotice> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastNotice movie) {
        show(row, R.id.title, movie.getTitle());
        show(row, R.id.detail, movie.getFile() + ", " + movie.getTime() + ", " + movie.getAddress());
    }
}
