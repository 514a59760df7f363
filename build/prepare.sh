# Copies the sources less left-out.txt to target/src, puts the AARs' classes in target/classes
# and makes R for the app and each library with Debian's aapt.
set -e
T=target; rm -rf $T/src $T/aarx $T/generated-sources/r; mkdir -p $T/src $T/aarx $T/classes $T/generated-sources/r
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
grep -v '^#' left-out.txt | sed '/^$/d' | sort > $T/left-out.sorted
comm -23 $T/all-sources.txt $T/left-out.sorted | while read -r f; do mkdir -p "$T/src/$(dirname "$f")"; cp "src/main/java/$f" "$T/src/$f"; done
args=(); pk=()
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); mkdir -p $T/aarx/$n; (cd $T/aarx/$n && unzip -qo ../../aar/$n.aar)
  [ -f $T/aarx/$n/classes.jar ] && (cd $T/classes && unzip -qo ../aarx/$n/classes.jar -x "META-INF/*" 2>/dev/null; unzip -qo ../aarx/$n/classes.jar "META-INF/*.kotlin_module" 2>/dev/null || true)
  if [ -d $T/aarx/$n/res ] && [ -n "$(ls $T/aarx/$n/res)" ]; then
    find $T/aarx/$n/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    args+=(-S $T/aarx/$n/res)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aarx/$n/AndroidManifest.xml | head -1); pk+=($p)
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages "$extra" -F $T/classes/resources.ap_
