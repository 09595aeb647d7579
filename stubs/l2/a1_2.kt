// Stand-in for the bundled plug-in's obfuscated value holder: its value c.
package l2

class a1_2(val c: Any?)
