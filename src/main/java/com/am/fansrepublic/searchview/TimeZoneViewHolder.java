/*
 * Groups an ImageView and a TextView, both null until a caller assigns them.
 */
package com.am.fansrepublic.searchview;

import android.widget.ImageView;
import android.widget.TextView;

class TimeZoneViewHolder {

    ImageView imageView;

    TextView txtCountry;
}
