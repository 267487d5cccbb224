/*
 * Binds the knowledge-base screen's web view and progress bar into the activity. It also wires the
 * back, forward and refresh controls, through debounced click handlers, to the activity's web
 * navigation methods.
 */
package com.dranebex.kustomersdk.Activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranebex.kustomersdk.BaseClasses.KUSBaseActivity_ViewBinding;

import generated.res.view.ViewIds;

public class KUSKnowledgeBaseActivity_ViewBinding extends KUSBaseActivity_ViewBinding {
  public KUSKnowledgeBaseActivity_ViewBinding(KUSKnowledgeBaseActivity target, View source) {
    super(target, source);

    target.wvKnowledge = Utils.findRequiredViewAsType(source, ViewIds.wvKnowledge, "field 'wvKnowledge'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, ViewIds.flWebBack, "field 'backButton' and method 'onWebBackPressed'");
    // The field has the plain View type, so no cast is needed and any kind of view can serve as
    // the control.
    target.backButton = view;
    // Rapid repeated taps are collapsed, so a single quick double tap does not step back two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebBackPressed();
      }
    });
    view = Utils.findRequiredView(source, ViewIds.flWebForward, "field 'forwardButton' and method 'onWebForwardPressed'");
    target.forwardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebForwardPressed();
      }
    });
    // Refresh is wired last, in the same way as back and forward.
    view = Utils.findRequiredView(source, ViewIds.flWebRefresh, "field 'refreshButton' and method 'onWebRefreshPressed'");
    target.refreshButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebRefreshPressed();
      }
    });
  }
}
