/*
 * Keeps one country row's image and text views for reuse.
 */
package com.am.fansrepublic.searchview;

import android.widget.ImageView;
import android.widget.TextView;

class SettingsCountriesViewHolder {

    ImageView imageView;

    TextView txtCountry;
}
