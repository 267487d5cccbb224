/*
 * Each of the eighteen service event types imported here gets its own method. An implementation
 * therefore handles an event by overriding the method for that type. Adding an event type means
 * adding a method here, which every implementer must then supply. The interface extends the
 * EventVisitor of app.events.visitor, so an implementation can also be passed wherever that
 * visitor is expected.
 */
package app.service.handler;

import app.events.visitor.EventVisitor;
import app.service.events.BackgroundEvent;
import app.service.events.BackgroundTimeoutEvent;
import app.service.events.ConnectEvent;
import app.service.events.DisconnectEvent;
import app.service.events.ForegroundEvent;
import app.service.events.NetworkAvailableEvent;
import app.service.events.NetworkLostEvent;
import app.service.events.RunTaskEvent;
import app.service.events.SecondaryConnectEvent;
import app.service.events.SecondaryTaskSuccessEvent;
import app.service.events.SendStateEvent;
import app.service.events.ServiceOffEvent;
import app.service.events.ServiceOnEvent;
import app.service.events.ShutDownEvent;
import app.service.events.SocketProblemEvent;
import app.service.events.TaskFailedEvent;
import app.service.events.TaskSuccessEvent;
import app.service.events.TaskTimeOutEvent;

/**
 * The visitor that the service events dispatch to, one method per event.
 */
public interface ServiceEventListener extends EventVisitor {

    void onBackground(BackgroundEvent event);

    void onBackgroundTimeout(BackgroundTimeoutEvent event);

    void onConnect(ConnectEvent event);

    void onDisconnect(DisconnectEvent event);

    void onForeground(ForegroundEvent event);

    void onNetworkAvailable(NetworkAvailableEvent event);

    void onNetworkLost(NetworkLostEvent event);

    void onRunTask(RunTaskEvent event);

    void onSecondaryConnect(SecondaryConnectEvent event);

    void onSecondaryTaskSuccess(SecondaryTaskSuccessEvent event);

    void onSendState(SendStateEvent event);

    void onServiceOff(ServiceOffEvent event);

    void onServiceOn(ServiceOnEvent event);

    /**
     * A ShutDownEvent is the request for a Service to stop.
     */
    void onShutDown(ShutDownEvent event);

    void onSocketProblem(SocketProblemEvent event);

    /**
     * Failure, success and timeout of a task arrive as three separate event types, each with its
     * own method.
     */
    void onTaskFailed(TaskFailedEvent event);

    void onTaskSuccess(TaskSuccessEvent event);

    void onTaskTimeOut(TaskTimeOutEvent event);
}
