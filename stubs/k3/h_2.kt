// Stand-in for the bundled plug-in's obfuscated subscription event: its value x.
package k3

class h_2(val x: Any?)
