/*
 * Keeps one team row's flag and name views so rows recycle without lookups.
 */
package com.am.fansrepublic.searchview;

import android.widget.ImageView;
import android.widget.TextView;

class SettingsNatTeamsViewHolder {

    ImageView imageView;

    TextView txtCountry;
}
