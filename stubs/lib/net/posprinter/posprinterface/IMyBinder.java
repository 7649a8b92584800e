// Stand-in for the POS printer SDK's IMyBinder (SDK not served for support 28).
package net.posprinter.posprinterface;

/**
 * The printer port, as handed out by PosprinterService.onBind.
 */
public interface IMyBinder {

    void connectBtPort(String bluetoothAddress, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void checkLinkedState(UiExecute execute);

    void acceptdatafromprinter(UiExecute execute);

    void write(byte[] data, UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
