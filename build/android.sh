#!/usr/bin/env bash
# What the Android Gradle plugin would do for this Maven build: puts the classes of the AARs
# (copied to target/aars by maven-dependency-plugin) into target/classes, links their resources
# and src/main/res with Debian's aapt2 into target/resources.ap_, compiles the R classes, and
# tells Robolectric where the linked resources are.
set -euo pipefail
t=target
rm -rf $t/aar $t/res-flat $t/gen
mkdir -p $t/aar $t/res-flat $t/gen $t/assets $t/classes/com/android/tools
links=() packages=()
for aar in $t/aars/*/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -qo "$jar" -d $t/classes -x META-INF/MANIFEST.MF
    fi
  done
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o "$t/res-flat/$name.zip"
    links+=(-R "$t/res-flat/$name.zip")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt2 compile --dir src/main/res -o $t/res-flat/app.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay -A $t/assets "${links[@]}" -R $t/res-flat/app.zip --java $t/gen \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -o $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/gen -name '*.java')
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ck.android.oera
PROPS
