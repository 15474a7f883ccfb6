/*
 * Connects the activity's annotated view fields to views in its layout. The constructor looks up
 * each id in the source view and assigns the match to the matching field, and fails if a view is
 * missing or has the wrong type. The one-argument form uses the window's decor view, so it must
 * run after setContentView, as onCreate does through ButterKnife.bind. unbind nulls every field
 * and throws if it is called a second time.
 */
package com.am.fansrepublic.activity.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.am.fansrepublic.R;

public class SettingsProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingsProfileActivity target;

  @UiThread
  public SettingsProfileActivity_ViewBinding(SettingsProfileActivity target) {
    // The decor view holds the content set by setContentView, so this must not run before the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsProfileActivity_ViewBinding(SettingsProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class; the quoted
    // string names the field in that error.
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", EditText.class);
    target.profileDisplayName = Utils.findRequiredViewAsType(source, R.id.profile_display_name, "field 'profileDisplayName'", TextView.class);
    target.profileCountry = Utils.findRequiredViewAsType(source, R.id.profile_country, "field 'profileCountry'", TextView.class);
    target.profileWork = Utils.findRequiredViewAsType(source, R.id.profile_work, "field 'profileWork'", EditText.class);
    target.profileEducation = Utils.findRequiredViewAsType(source, R.id.profile_education, "field 'profileEducation'", EditText.class);
    target.profileWebsite = Utils.findRequiredViewAsType(source, R.id.profile_website, "field 'profileWebsite'", EditText.class);
    target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'profileEmail'", EditText.class);
    target.radio0 = Utils.findRequiredViewAsType(source, R.id.radio0, "field 'radio0'", RadioButton.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioButton.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.profile_save = Utils.findRequiredViewAsType(source, R.id.profile_save, "field 'profile_save'", Button.class);
    target.profileNameError = Utils.findRequiredViewAsType(source, R.id.profile_name_error, "field 'profileNameError'", TextView.class);
    target.profileDisplayNameError = Utils.findRequiredViewAsType(source, R.id.profile_display_name_error, "field 'profileDisplayNameError'", TextView.class);
    target.profileDob = Utils.findRequiredViewAsType(source, R.id.profile_dob, "field 'profileDob'", TextView.class);
    target.emailError = Utils.findRequiredViewAsType(source, R.id.profile_email_error, "field 'emailError'", TextView.class);
    target.websiteError = Utils.findRequiredViewAsType(source, R.id.profile_website_error, "field 'websiteError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsProfileActivity target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to these views.
    target.profileName = null;
    target.profileDisplayName = null;
    target.profileCountry = null;
    target.profileWork = null;
    target.profileEducation = null;
    target.profileWebsite = null;
    target.profileEmail = null;
    target.radio0 = null;
    target.radio1 = null;
    target.radioGroup1 = null;
    target.profile_save = null;
    target.profileNameError = null;
    target.profileDisplayNameError = null;
    target.profileDob = null;
    target.emailError = null;
    target.websiteError = null;
  }
}
