// Stand-in for CC (component router): a component's choice of thread per action (true: main thread, false: the caller's or a worker, null: the router's default).
package com.billy.cc.core.component;

public interface IMainThread {
    Boolean shouldActionRunOnMainThread(String actionName, CC cc);
}
