/* Stand-in for the app's own native library, which is not part of the project: an empty
   shared library under the file name the JVM asks for, so that MainActivity's loadLibrary runs. */
