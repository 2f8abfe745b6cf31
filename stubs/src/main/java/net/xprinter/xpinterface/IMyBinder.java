// Stand-in for the Xprinter SDK service binder (not on any registry): called members only.
package net.xprinter.xpinterface;

public interface IMyBinder {
    void connectNetPort(String ip, int port, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
