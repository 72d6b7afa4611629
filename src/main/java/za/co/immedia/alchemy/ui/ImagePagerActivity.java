/*
 * Shows a swipeable pager of images whose URLs, title and description come from the launching
 * intent's extras. The title fills both the window title and a text view. Each page is a plain
 * ImageView that PhotoAdapter creates on demand and loads through ImageLoader.
 */
package za.co.immedia.alchemy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.utils.ui.ImageLoader;
import za.co.immedia.helperkit.constant.Constants;

/**
 * Pages through the images at the PHOTO_URLS extra under their TITLE and DESCRIPTION.
 */
public class ImagePagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);

        String title = getIntent().getStringExtra(Constants.EXTRA_IMAGE_PAGER_TITLE);
        setTitle(title);
        ((TextView) findViewById(R.id.title_text_view)).setText(title);
        ((TextView) findViewById(R.id.description_text_view))
        .setText(getIntent().getStringExtra(Constants.EXTRA_IMAGE_PAGER_DESCRIPTION));

        // A missing URL array becomes an empty one, so the adapter reports zero pages instead of
        // failing on urls.length.
        String[] urls = getIntent().getStringArrayExtra(Constants.EXTRA_IMAGE_PAGER_PHOTO_URLS);
        ((ViewPager) findViewById(R.id.view_pager)).setAdapter(new PhotoAdapter(urls == null ? new String[0] : urls));
    }

    private static class PhotoAdapter extends PagerAdapter {
        private final String[] urls;

        PhotoAdapter(String[] urls) {
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new view is made for each page and never reused. ViewPager removes pages it no
            // longer keeps through destroyItem.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // position always lies within urls, because getCount returns urls.length.
            ImageLoader.load(view, urls[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself, so identity comparison is enough to match a
            // page to its view.
            return view == object;
        }
    }
}
