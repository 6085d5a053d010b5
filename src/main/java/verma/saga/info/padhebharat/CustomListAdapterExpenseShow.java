/*
 * Shows each expense as its name and amount over its reason, payment mode and time.
 */
package verma.saga.info.padhebharat;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class CustomListAdapterExpenseShow extends ListRowAdapter<iwedCastExpenShow> {

    public CustomListAdapterExpenseShow(Activity activity, List<iwedCastExpenShow> movieItems) {
        super(activity, movieItems, R.layout.list_row);
    }

    @Override
    void bind(View row, iwedCastExpenShow movie) {
        show(row, R.id.title, movie.getName() + " - " + movie.getAmount());
        show(row, R.id.detail, movie.getReason() + ", " + movie.getMode() + ", " + movie.getTime());
    }
}
