/*
 * Handles the home popup dialog's events. Both a close and an image tap clear
 * HomeFragment.sharedBannerView. An image tap also opens the popup's jump_url with its title
 * through the fragment's openLink.
 */
package com.talmelin.androidapp.fragment.main;

import com.talmelin.androidapp.view.HomeBannerView;

class PopupDialogCallback implements HomeBannerView.PopupDialogListener {
    final PopupImageTarget parent;
    PopupDialogCallback(PopupImageTarget target){
        this.parent=target;
    }

        @Override
        public void onImageClick() {
            // Clearing the shared reference lets PopupImageTarget create a new dialog on a later
            // load.
            HomeFragment.sharedBannerView = null;
            parent.parent.fragment.openLink(parent.popup.getData().getJump_url(), parent.popup.getData().getTitle(), false);
        }

        @Override
        public void onClose() {
            HomeFragment.sharedBannerView = null;
        }
    }
