/*
 * Keeps one row's image and name views so recycled rows skip lookups.
 */
package com.am.fansrepublic.searchview;

import android.widget.ImageView;
import android.widget.TextView;

class NatTeamsViewHolder {

    ImageView imageView;

    TextView txtCountry;
}
