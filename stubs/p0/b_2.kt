// Stand-in for the bundled plug-in's obfuscated camera selector: its value a.
package p0

class b_2(val a: Any?)
