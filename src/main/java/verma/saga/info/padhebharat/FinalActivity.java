/*
 * Shows the image at IMAGE_LINK under the title TITLE_INFO, as its callers hand them.
 */
package verma.saga.info.padhebharat;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class FinalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        setTitle(getIntent().getStringExtra("TITLE_INFO"));
        Glide.with(this).load(getIntent().getStringExtra("IMAGE_LINK")).into(image);
    }
}
