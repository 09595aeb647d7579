// Stand-in for the bundled plug-in's obfuscated instance type (read for its class name).
package r3

class n_2
