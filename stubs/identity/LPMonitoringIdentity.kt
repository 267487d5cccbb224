// Stand-in for the chat SDK's monitoring identity (renamed vendor SDK, no registry serves it): a
// consumer as the host app names it to the monitoring module; this app names none.
package identity

class LPMonitoringIdentity
