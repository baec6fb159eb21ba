/*
 * Bridges FileSelectionListener to the residue observer, turning each onSelectionChanged into an
 * updateSelection call with the same index, selected size and flag.
 */
package app.selmevio.callback;

import app.common.file.FileSelectionListener;

public final class ResidueSelectionCallback implements FileSelectionListener {
    public final com.box.wifihomelib.view.fragment.selmevio.JSCLSResidueDetailFragment.ResidueSelectionObserver listener;

    public ResidueSelectionCallback(com.box.wifihomelib.view.fragment.selmevio.JSCLSResidueDetailFragment.ResidueSelectionObserver listener) {
        this.listener = listener;
    }

    @Override
    public final void onSelectionChanged(int index, long selectedSize, boolean selected) {
        listener.updateSelection(index, selectedSize, selected);
    }
}
