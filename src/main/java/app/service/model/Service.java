package app.service.model;

/**
 * The service that a ShutDownEvent asks to stop.
 */
public interface Service {
}
