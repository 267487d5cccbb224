// Stand-in for the second chat SDK (a renamed vendor chat SDK whose service can't be had here, no
// registry serves it): the members its view bindings set and call, nothing more.
package com.dranebex.kustomersdk.BaseClasses;

import androidx.appcompat.app.AppCompatActivity;

public class KUSBaseActivity extends AppCompatActivity {
}
