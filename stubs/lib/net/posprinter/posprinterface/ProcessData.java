// Stand-in for the POS printer SDK's ProcessData (SDK not served for support 28).
package net.posprinter.posprinterface;

import java.util.List;

/**
 * Builds the commands to send; the binder calls it when it sends them.
 */
public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
