package time;

/**
 * A source of time readings in milliseconds; the transport runtime takes a wall clock and an
 * uptime clock.
 */
public interface Clock {
    long getTime();
}
