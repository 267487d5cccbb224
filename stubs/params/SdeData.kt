// Stand-in for the chat SDK's engagement attributes (renamed vendor SDK, no registry serves it):
// what the host app tells the monitoring module of the consumer; this app tells it nothing.
package params

class SdeData
