// Stand-in for the POS printer SDK's UiExecute callback (SDK not served for support 28).
package net.posprinter.posprinterface;

/**
 * Result of one printer port operation, called on the main thread.
 */
public interface UiExecute {
    void onsucess();

    void onfailed();
}
